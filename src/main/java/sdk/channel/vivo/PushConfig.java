/*
 * Plain holder for a push setting passed to SdkFacade.initChannel, with a status code, a name and
 * visible and enabled flags.
 */
package sdk.channel.vivo;

public class PushConfig {
  public int status;
  public boolean visible;
  public boolean enabled;
  public String name;

  public PushConfig() {
    // Status starts at -1, both flags start true and name starts null. enabled and name have no
    // setters, so they change only through direct writes to the public fields.
    status = -1;
    enabled = true;
    visible = true;
  }

  public int getStatus() {
    return status;
  }

  public String getName() {
    return name;
  }

  public boolean isVisible() {
    return visible;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }
}
