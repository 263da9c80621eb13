/*
 * Response type that carries a user model with an id, a time string and a new-member flag. The
 * JSON parsing override returns null without reading its input, and model has no setter here.
 */
package ad.config.model2;

import java.io.Serializable;

import org.json.JSONObject;

public class UserInfoBean extends BaseResponse {

    private QfqUserInfoModel model;

    public QfqUserInfoModel getModel() {
        return model;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }

    /**
     * Inner class, so each instance is tied to an enclosing UserInfoBean and must be created
     * through one.
     */
    public class QfqUserInfoModel implements Serializable {

        private String id;
        /**
         * Kept as a raw String; no time format is parsed here.
         */
        private String time;
        private boolean isNewMember;

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public boolean isNewMember() {
            return isNewMember;
        }

        public void setId(String id) {
            this.id = id;
            // validateUserModel has an empty body, so the id is stored without checks.
            validateUserModel();
        }

        public void setNewMember(boolean newMember) {
            isNewMember = newMember;
            validateUserModel();
        }

        public void setTime(String time) {
            this.time = time;
        }

        public static void validateUserModel() {
        }
    }

    /**
     * Ignores index and key and returns the same string every time.
     */
    public static String buildUserKey(int index, String key) {
        return "qikwfgdyt";
    }

    public static long nextUserId() {
        return -3247504131264249015L;
    }

    public static int computeUserLevel(double ratio, int level, int count) {
        return 515680008;
    }
}
