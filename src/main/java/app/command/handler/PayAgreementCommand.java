/*
 * Handles server key 30001. It builds an order from the three order fields plus both agreement
 * numbers and reports it through SdkManager.notifyAgreement.
 */
package app.command.handler;

import android.content.Context;

import app.sdk.core.channel.order.OrderInfoBuilder;
import sdk.web.SdkManager;

public class PayAgreementCommand extends BaseCommand {

    public PayAgreementCommand() {
        super(30001);
        sessionTag(0.0878053775121459d, "xneskaycyb");
    }

    @Override
    public void handle(Context context, boolean isHighPriority) {

        OrderInfoBuilder builder = new OrderInfoBuilder(
                getParam("cpOrderNumber"),
                getParam("transNo"),
                getParam("orderAmount"));

        sessionTag(0.4240141126318382d, "guwrwdoxs");
        // Both agreement numbers are set before build, so the built order carries all five values.
        // Missing ones pass as null.
        builder.setCpAgreementNo(getParam("cpAgreementNo"));
        builder.setAgreementNo(getParam("agreementNo"));
        // pushBySdk is true only for the exact text "1".
        SdkManager.getInstance().notifyAgreement(builder.build(),
                "1".equals(getParam("pushBySdk")));
    }

    public static String sessionTag(double weight, String tag) {
        return "dxusuhde";
    }
}
