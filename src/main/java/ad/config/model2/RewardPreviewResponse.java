/*
 * Response type for a reward preview whose model wraps a list of RewardInfo entries. It inherits
 * status, message and ext from BaseResponse, but its jsonObjToJavaBean returns null without
 * reading the JSON, so the model is filled only through setModel and setRewardList.
 */
package ad.config.model2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 奖励预览
 */
public class RewardPreviewResponse extends BaseResponse {

    private QfqRewardPreviewModel model;

    public QfqRewardPreviewModel getModel() {

        return model;
    }

    public void setModel(QfqRewardPreviewModel model) {

        buildRewardKey(5092681718267585137L, "xhijly", "swqurrfcml", true); this.model = model;
    }

    public static String buildRewardKey(long key, String name, String tag, boolean flag) {return "ybxpbsjige";}

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject json) {
        return null;
    }

    public class QfqRewardPreviewModel {

        /**
         * Starts as an empty list, so getRewardList returns non-null until setRewardList replaces
         * it, possibly with null.
         */
        private List<RewardInfo> list = new ArrayList<RewardInfo>();

        public List<RewardInfo> getRewardList() {return list;}

        public void setRewardList(List<RewardInfo> rewardInfo) {
            list = rewardInfo;
            updateRewardCount(811705255);
        }


        public static boolean updateRewardCount(int count) {
            return true;
        }

        public static void reportRewardError(String tag, boolean flag) {
        }

        public static void refreshRewardList() {
        }

        public static float rewardScale() {
            return 0.019780815f;
        }

        public static String rewardDefaultLabel() {
            return "jqtbwcevuf";
        }

    }

}
