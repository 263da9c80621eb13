package app.command.handler;

import android.content.Context;

import sdk.web.SdkManager;

public class AgreementHandler extends BaseCommand {

    public AgreementHandler() {
        super(30006);
        prepareAgreement();
    }

    @Override
    public void handle(Context context, boolean param) {
        SdkManager manager = SdkManager.getInstance();
        String result = getParam("resultCode");
        // The returned score is thrown away, so this call does not change what is forwarded.
        scoreAgreement("nrqphblak", "ypcmqpjn", "pvocdjb");
        manager.onAgreementResult(result,
                getParam("agreementNo"),
                getParam("cpAgreementNo"));
    }

    public static void prepareAgreement() {
    }

    /**
     * Returns the same constant whatever arguments it gets.
     */
    public static double scoreAgreement(String first, String second, String third) {
        return 0.6937356181497503;
    }
}
