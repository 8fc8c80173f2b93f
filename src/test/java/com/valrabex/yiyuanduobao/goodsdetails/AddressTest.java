/*
 * Drives the address screens against Backend's store and checks both the screens and the stored
 * JSON. addresses and address read the store's "addresses" array live, so assertions see what the
 * screens' requests changed. row builds a fresh row view from the adapter, texts and items collect
 * a column or the adapter's items, and pick waits until a region list offers a name, then taps it
 * and idles the main looper. Each test logs in and, where it opens the list, waits for the two
 * seeded rows. Each next screen is built from the intent the previous activity started.
 */
package com.valrabex.yiyuanduobao.goodsdetails;

import static com.valrabex.yiyuanduobao.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.AddressChoose;
import com.valrabex.yiyuanduobao.goodsdetails.activity.AddressManagementActivity;
import com.valrabex.yiyuanduobao.goodsdetails.activity.InsertAddressActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 收货地址: the list, setting the default, adding through the region picker, editing, deleting. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Looked up again on every call, so entries a test removes from the store are gone at once.
     */
    static JSONArray addresses() {
        return Backend.get().store.data.optJSONArray("addresses");
    }

    static JSONObject address(String id) {
        // A linear scan by string id that returns null when nothing matches; the delete test
        // relies on that null to see that address 1 is gone.
        for (int i = 0; i < addresses().length(); i++) {
            if (addresses().optJSONObject(i).optString("id").equals(id)) return addresses().optJSONObject(i);
        }
        return null;
    }

    /** The row views the list shows now. */
    static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        // A null convertView makes the adapter bind a new row on each call, and that row is not a
        // child of the list; clicking its views still reaches the handlers the adapter sets while
        // binding.
        return adapter.getView(position, null, list);
    }

    static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void listsAddressesAndSetsTheDefault() throws Exception {
        Backend.login();
        AddressManagementActivity activity = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.address_namegement_content_view);
        // Exactly two rows, the seeded addresses, must be there before the screen is touched.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("[广东省深圳市南山区, 北京市北京市东城区]", texts(list, R.id.address_namegment_sheng_shi_qu).toString());
        // Row 0 is the default address, so its default marker is visible.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.address_namegment_defuate).getVisibility());

        // The defout button puts the screen into choose-a-default mode, and the insert button's
        // label becomes 确定.
        click(activity.findViewById(R.id.defout));
        assertEquals("确定", ((TextView) activity.findViewById(R.id.insert)).getText().toString());
        click(row(list, 1).findViewById(R.id.rl_nanagement));
        click(activity.findViewById(R.id.insert));
        // Closing the screen marks the end of the set-default request; only then are the toast and
        // the store checked.
        Backend.await(activity::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(address("2").optBoolean("is_default"));
    }

    /** Taps row {@code name} of a region list once it shows that name. */
    static void pick(ListView list, String name) throws Exception {
        // Each region level loads its items asynchronously, so the name must be present before its
        // position is taken.
        Backend.await(() -> list.getAdapter() != null && items(list).contains(name));
        int position = items(list).indexOf(name);
        // Position is passed both as position and as id; the idle runs the work the click posts,
        // such as loading the next level.
        list.performItemClick(row(list, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> items(ListView list) {
        List<String> out = new ArrayList<>();
        // String.valueOf turns a null item into "null" instead of throwing.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(String.valueOf(list.getAdapter().getItem(i)));
        return out;
    }

    @Test
    public void addsAnAddressThroughTheRegionPicker() throws Exception {
        Backend.login();
        AddressManagementActivity list = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.address_namegement_content_view);
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // With the list loaded, insert opens the region picker; toChoose is kept so the same
        // request can be answered later.
        click(list.findViewById(R.id.insert));
        Intent toChoose = shadowOf(list).getNextStartedActivity();
        AddressChoose choose = Robolectric.buildActivity(AddressChoose.class, toChoose).setup().get();
        pick(choose.findViewById(R.id.my_set_adresschoose_listview_1), "广东省");
        pick(choose.findViewById(R.id.my_set_adresschoose_listview_2), "深圳市");
        ListView districts = choose.findViewById(R.id.my_set_adresschoose_listview_3);
        pick(districts, "福田区");
        assertEquals("[南山区, 福田区]", items(districts).toString());
        // Picking a district ends the picker, which has already started the insert screen.
        assertTrue(choose.isFinishing());

        Intent toInsert = shadowOf(choose).getNextStartedActivity();
        // The picked names are joined with commas, province first.
        assertEquals("广东省,深圳市,福田区", toInsert.getStringExtra("address"));
        InsertAddressActivity insert = Robolectric.buildActivity(InsertAddressActivity.class, toInsert).setup().get();
        TextView region = insert.findViewById(R.id.insert_address_shen_shi_qu);
        // The insert screen shows the region names run together without separators.
        Backend.await(() -> region.getText().toString().equals("广东省深圳市福田区"));
        click(insert.findViewById(R.id.menuView));
        // Saving with name, phone and street empty is refused with a toast and leaves the screen
        // open.
        Backend.await(() -> "请填写完整的收货信息".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) insert.findViewById(R.id.insert_address_user_name)).setText("李四");
        ((EditText) insert.findViewById(R.id.insert_address_phone)).setText("13900000001");
        ((EditText) insert.findViewById(R.id.insert_address_et_add_address)).setText("福华路3号");
        click(insert.findViewById(R.id.menuView));
        Backend.await(insert::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new address gets id "3", after the seeded 1 and 2.
        assertEquals("212", address("3").optString("region_id"));

        // The list comes back to the front and takes its request's result: it reloads.
        shadowOf(list).receiveResult(toChoose, 0, null);
        // After the result arrives the list reloads and shows three rows.
        Backend.await(() -> rows.getAdapter().getCount() == 3);
        assertTrue(texts(rows, R.id.address_namegment_username).contains("李四"));
    }

    @Test
    public void editsChangesRegionAndDeletesAnAddress() throws Exception {
        Backend.login();
        AddressManagementActivity list = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.address_namegement_content_view);
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Row 1 is the 长安街2号 address; its edit button opens the insert screen in edit mode.
        click(row(rows, 1).findViewById(R.id.address_namegment_update));
        InsertAddressActivity edit = Robolectric.buildActivity(InsertAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("修改收货地址", ((TextView) edit.findViewById(R.id.title)).getText().toString());
        assertEquals("长安街2号", ((EditText) edit.findViewById(R.id.insert_address_et_add_address)).getText().toString());

        // Tapping the region field opens the picker; the picked region comes back into the still
        // open edit screen.
        click(edit.findViewById(R.id.insert_address_shen_shi_qu));
        AddressChoose choose = Robolectric.buildActivity(AddressChoose.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        pick(choose.findViewById(R.id.my_set_adresschoose_listview_1), "浙江省");
        pick(choose.findViewById(R.id.my_set_adresschoose_listview_2), "杭州市");
        pick(choose.findViewById(R.id.my_set_adresschoose_listview_3), "西湖区");
        TextView region = edit.findViewById(R.id.insert_address_shen_shi_qu);
        Backend.await(() -> region.getText().toString().equals("浙江省杭州市西湖区"));
        ((EditText) edit.findViewById(R.id.insert_address_et_add_address)).setText("文三路4号");
        click(edit.findViewById(R.id.menuView));
        Backend.await(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edit keeps id 2 and stores the new region and street.
        assertEquals("411", address("2").optString("region_id"));
        assertEquals("文三路4号", address("2").optString("address"));

        click(row(rows, 0).findViewById(R.id.address_namegment_update));
        InsertAddressActivity delete = Robolectric.buildActivity(InsertAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Delete opens a confirmation dialog inside the window's decor view; btn_queding confirms
        // it.
        click(delete.findViewById(R.id.btn_address_delete));
        click(delete.getWindow().getDecorView().findViewById(R.id.btn_queding));
        Backend.await(delete::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, address("1"));
        // Once default address 1 is deleted, address 2 becomes the default.
        assertTrue(address("2").optBoolean("is_default"));
    }

    @Test
    public void cityWithoutDistrictsAndEmptyListGoStraightOn() throws Exception {
        Backend.login();
        AddressChoose choose = Robolectric.buildActivity(AddressChoose.class).setup().get();
        pick(choose.findViewById(R.id.my_set_adresschoose_listview_1), "广东省");
        // 东莞市 lists no districts, so the picker finishes right after the city.
        pick(choose.findViewById(R.id.my_set_adresschoose_listview_2), "东莞市");
        Backend.await(choose::isFinishing);
        Intent toInsert = shadowOf(choose).getNextStartedActivity();
        assertEquals("广东省,东莞市", toInsert.getStringExtra("address"));
        // With only province and city chosen, the regionid extra is checked as "23".
        assertEquals("23", toInsert.getStringExtra("regionid"));

        // Index 1 is removed before index 0 so the second removal still hits a valid index; the
        // array ends up empty.
        addresses().remove(1);
        addresses().remove(0);
        AddressManagementActivity list = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        // With no addresses, the management screen finishes and starts the picker itself.
        Backend.await(list::isFinishing);
        assertEquals(AddressChoose.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
