// Plain stand-in for a ShareSDK platform (share/sign-in service, not rebuilt). There is no
// service behind it: showUser() and share() report an error to the listener, unless a test has
// handed in the user info that the sign-in would return (setUserForTest).
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;
    private HashMap<String, Object> user;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Test hook: the user info a sign-in on this platform answers with (null: no service). */
    public void setUserForTest(HashMap<String, Object> user) {
        this.user = user;
    }

    public boolean isValid() {
        // Always false in this stub, so no platform ever counts as authorized, unlike ShareSDK,
        // where it is true once an account is authorized.
        return false;
    }

    public void removeAccount() {
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        if (listener == null) {
            return;
        }
        if (user != null) {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>(user));
        } else {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("no sign-in service: " + name));
        }
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException("no share service: " + name));
        }
    }

    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
