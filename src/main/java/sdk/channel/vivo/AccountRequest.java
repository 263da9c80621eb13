package sdk.channel.vivo;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One request to the vivo plugin: a login request (key, open id, token) or a payment (order
 * fields, signed by the game server). The fields travel to the plugin as the string map getParams
 * returns; getExtraInfo holds the extra entries the caller added with addParam.
 */
public class AccountRequest {
  /**
   * Unique per request; the plugin's answer comes back under it.
   */
  public final String key;
  public final HashMap<String, String> params;
  public final HashMap<String, String> extraInfo;
  /**
   * The player's phone, jump mode and login need are not asked by the game here; they keep their
   * defaults (none, no jump, no login check).
   */
  public String phone;
  public boolean needsCheck;
  public boolean useJump;
  public boolean needsLogin;

  public AccountRequest(Builder builder) {
    this.key = UUID.randomUUID().toString();
    this.params = new HashMap<>(builder.params);
    this.extraInfo = new HashMap<>(builder.extraInfo);
    this.needsCheck = builder.needsCheck;
  }

  public String getKey() {
    return key;
  }

  public Map<String, String> getParams() {
    return params;
  }

  public Map<String, String> getExtraInfo() {
    return extraInfo;
  }

  public String getPhone() {
    return phone;
  }

  public String getOpenId() {
    return params.get("openid");
  }

  public String getToken() {
    return params.get("token");
  }

  public String getExtUid() {
    return params.get("extuid");
  }

  public String getRoleId() {
    return params.get("roleId");
  }

  public String getCpOrderNumber() {
    return params.get("cpOrderNumber");
  }

  /**
   * The order is known to the plugin by its CP order number.
   */
  public String getOrderId() {
    return getCpOrderNumber();
  }

  public String getTransNo() {
    return params.get("transNo");
  }

  public String getOrderAmount() {
    return params.get("orderAmount");
  }

  public String getProductDesc() {
    return params.get("productDesc");
  }

  public boolean needsCheck() {
    return needsCheck;
  }

  public boolean useJump() {
    return useJump;
  }

  public boolean needsLogin() {
    return needsLogin;
  }

  /**
   * Older plugins read the extra entries among the params rather than apart: copies them in,
   * without replacing a param of the same name.
   */
  public void prepareParams() {
    for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
      if (!params.containsKey(entry.getKey())) {
        params.put(entry.getKey(), entry.getValue());
      }
    }
  }

  /**
   * Drops the account fields of an earlier login, so the plugin asks for the account again.
   */
  public void clearCache() {
    params.remove("openid");
    params.remove("token");
  }

  public static class Builder {
    public final HashMap<String, String> params = new HashMap<>();
    public final HashMap<String, String> extraInfo = new HashMap<>();
    public boolean needsCheck;

    public Builder set(String name, String value) {
      if (!TextUtils.isEmpty(value)) {
        params.put(name, value);
      }
      return this;
    }

    public Builder setAppId(String appId) {
      return set("appId", appId);
    }

    public Builder setCpOrderNumber(String cpOrderNumber) {
      return set("cpOrderNumber", cpOrderNumber);
    }

    public Builder setProductName(String productName) {
      return set("productName", productName);
    }

    public Builder setProductDesc(String productDesc) {
      return set("productDesc", productDesc);
    }

    public Builder setOrderAmount(String orderAmount) {
      return set("orderAmount", orderAmount);
    }

    public Builder setVivoSignature(String vivoSignature) {
      return set("vivoSignature", vivoSignature);
    }

    public Builder setExtuid(String extuid) {
      return set("extuid", extuid);
    }

    public Builder setNotifyUrl(String notifyUrl) {
      return set("notifyUrl", notifyUrl);
    }

    public Builder setExpireTime(String expireTime) {
      return set("expireTime", expireTime);
    }

    public Builder setExtInfo(String extInfo) {
      return set("extInfo", extInfo);
    }

    public Builder setNeedsCheck(boolean needsCheck) {
      this.needsCheck = needsCheck;
      return this;
    }

    public Builder addParam(String name, String value) {
      extraInfo.put(name, value);
      return this;
    }

    public AccountRequest build() {
      return new AccountRequest(this);
    }
  }
}
