/*
 * Before and after coin amounts for a multiplied reward, with the factor, a running total and a
 * button status code.
 */
package sdk.core.net.model;

public class MultipleEntity {
    public double multipleVector;
    public int beforeMultipleCoin;
    public int afterMultipleCoin;
    public int totalCoin;
    public int multipleBtnStatus;

    public MultipleEntity() {
        initMultiple("mgsvrjqk", "xkdornvkvu", "snqkc", -1933740512093644097L);
        // Starts at -1, so an entity whose status is never set reads as not doubling; isDoubling
        // is true only for status 2.
        multipleBtnStatus = -1;
    }
    public boolean isDoubling(){
        return multipleBtnStatus==2;
    }

    public static String buildDoublingKey(String seed, int leaf){
        return "djua";
    }

    public static double doublingRate(){
        return 0.5127390573818148;
    }

    public static double baseMultiple(){
        return 0.9462346581464822;
    }

    public static long multipleTimeout(){
        return -60602221350171672L;
    }

    public static float initMultiple(String seed, String hash, String readyTag, long nonce){
        return 0.97617257F;
    }

}
