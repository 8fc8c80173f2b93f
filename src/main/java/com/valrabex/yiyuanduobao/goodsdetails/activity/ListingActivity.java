/*
 * Hosts one fragment in listing_activity_rl, chosen from the int extra "mBadgeView": any nonzero
 * value adds a FragmentListing, while 0 or a missing extra (getIntExtra falls back to 0) adds a
 * FragmentNullListing built with 0.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.listing.FragmentListing;
import com.valrabex.yiyuanduobao.listing.FragmentNullListing;

public class ListingActivity extends FragmentActivity {
    private Fragment fragmentListing;
    private int mBadgeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listing_activity);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        mBadgeView = getIntent().getIntExtra("mBadgeView", 0);
        if(mBadgeView!=0){
            fragmentListing = new FragmentListing();
        }else{
            fragmentListing = new FragmentNullListing(0);
        }
        fragmentTransaction.add(R.id.listing_activity_rl,fragmentListing);
        fragmentTransaction.show(fragmentListing);
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, at the cost of the change being lost if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
