package sdk.channel.vivo;

/**
 * One order as a payment result reports it: the CP order number, the vivo order and transaction
 * numbers, the amount, the result code and, for agreement (subscription) orders, the agreement
 * numbers. Built through OrderInfo; read-only afterwards.
 */
public class PayOrder {
  public final String cpOrderNumber;
  public final String orderNumber;
  public final String transNo;
  public final String orderAmount;
  public final int resultCode;
  public final String agreementNo;
  public final String cpAgreementNo;

  public PayOrder(OrderInfo info) {
    this.cpOrderNumber = info.cpOrderNumber;
    this.orderNumber = info.orderNumber;
    this.transNo = info.transNo;
    this.orderAmount = info.orderAmount;
    this.resultCode = info.resultCode;
    this.agreementNo = info.agreementNo;
    this.cpAgreementNo = info.cpAgreementNo;
  }

  public String getCpOrderNumber() {
    return cpOrderNumber;
  }

  public String getTransNo() {
    return transNo;
  }

  public String getOrderAmount() {
    return orderAmount;
  }

  public int getResultCode() {
    return resultCode;
  }

  @Override
  public String toString() {
    return "PayOrder{cpOrderNumber=" + cpOrderNumber + ", orderNumber=" + orderNumber + ", transNo="
        + transNo + ", orderAmount=" + orderAmount + ", resultCode=" + resultCode + "}";
  }

  /**
   * Builder of a PayOrder. The result code defaults to -1 (no result).
   */
  public static class OrderInfo {
    public String cpOrderNumber;
    public String orderNumber;
    public String transNo;
    public String orderAmount;
    public int resultCode = -1;
    public String agreementNo;
    public String cpAgreementNo;

    public void setCpOrderNumber(String cpOrderNumber) {
      this.cpOrderNumber = cpOrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
      this.orderNumber = orderNumber;
    }

    public void setTransNo(String transNo) {
      this.transNo = transNo;
    }

    public void setOrderAmount(String orderAmount) {
      this.orderAmount = orderAmount;
    }

    public void setResultCode(int resultCode) {
      this.resultCode = resultCode;
    }

    public PayOrder build() {
      return new PayOrder(this);
    }
  }
}
