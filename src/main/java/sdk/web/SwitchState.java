/*
 * Holds a shared enabled flag and level, both set through update.
 */
package sdk.web;

public class SwitchState {

	public static class SwitchStateHolder {

		public static final SwitchState instance = new SwitchState();
	}

	public static SwitchState getInstance() {
		return SwitchStateHolder.instance;
	}

	public boolean enabled = true;
	public int level = 1;

	public boolean isEnabled() {
		return enabled;
	}


	public void onLevelChanged(int newLevel) {
        // The new level is ignored; a refresh happens only while disabled.
        if(enabled){
            return;
        }
		refresh();
	}

	public void update(boolean visible, int status) {
		this.enabled = visible;

		// Once level is -1 it stays -1. Otherwise it takes the new status, so level 1 followed by
		// update(true, 2) gives 2.
		if (this.level != -1) {
			this.level = status;
		}
		refresh();
	}

	public static void refresh() {

	}
}
