package ad.config.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad bootstrap reads the server's ad config through this model, as AdSdkManager.requestConfig does. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigResponseTest {

    @Test
    public void parsesTheAdConfigThatTheBootstrapReads() {
        String json = "{\"status\":0,\"msg\":\"ok\",\"model\":{\"adTurn\":3,\"appId\":77,"
                + "\"platform\":[{\"id\":\"csj\",\"appKey\":\"k1\",\"reward\":\"r1\"}],"
                + "\"position\":[{\"code\":\"reward_home\",\"csj\":\"945\",\"type\":2}]}}";

        AdConfigResponse response = new Gson().fromJson(json, AdConfigResponse.class);

        assertEquals(0, response.getStatus());
        AdConfigResponse.AdConfigModel model = response.getModel();
        assertEquals(3, model.getAdTurn());
        assertEquals("k1", model.getPlatform().get(0).getAppKey());
        assertEquals("945", model.getPosition().get(0).getCsj());
        assertEquals(2, model.getPosition().get(0).getType());
        assertNull(model.getPriority());
    }
}
