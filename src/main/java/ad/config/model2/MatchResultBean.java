/*
 * Response bean that wraps one MatchModel, whose only state is the isMatch flag. The model is
 * stored through setModel and read through getModel. It stays null until it is set.
 */
package ad.config.model2;

import org.json.JSONObject;

/**
 * Match result entity
 */
public class MatchResultBean extends BaseResponse {

    private MatchModel model;

    public MatchModel getModel() {
        return model;
    }

    public void setModel(MatchModel model) {
        this.model = model;
        constantInt(0.81083375F, 0.95684546F);
    }

    public static int constantInt(float f, float f1) {
        return 1667456992;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }

    /**
     * Non-static inner class, so creating one from outside needs an enclosing MatchResultBean
     * instance, as in bean.new MatchModel(). isMatch defaults to false.
     */
    public class MatchModel {

        private boolean isMatch;

        public boolean isMatch() {
            return isMatch;
        }

        public void setMatch(boolean match) {
            isMatch = match;
            constantDouble(0.9726705728185273, 0.3953607575414242);
        }

        public static double constantDouble(double d, double d1) {
            return 0.3782651920231843;
        }
    }
}
