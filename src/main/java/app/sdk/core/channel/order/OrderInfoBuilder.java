package app.sdk.core.channel.order;

import sdk.channel.vivo.PayOrder;

/**
 * Order builder for the pay commands pushed by the plugin: starts from the CP order number, the
 * transaction number and the amount; agreement orders add both agreement numbers.
 */
public class OrderInfoBuilder extends PayOrder.OrderInfo {

  public OrderInfoBuilder(String cpOrderNumber, String transNo, String orderAmount) {
    setCpOrderNumber(cpOrderNumber);
    setTransNo(transNo);
    setOrderAmount(orderAmount);
  }

  public void setAgreementNo(String agreementNo) {
    this.agreementNo = agreementNo;
  }

  public void setCpAgreementNo(String cpAgreementNo) {
    this.cpAgreementNo = cpAgreementNo;
  }
}
