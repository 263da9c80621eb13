/*
 * Receives a single pay result over Binder and hands it to the implementer's onPayResult. The
 * constructor registers the stub under its descriptor. onTransact decodes code 1 as five fields
 * (string, int-encoded boolean, three strings), answers Binder's interface query with the
 * descriptor, and passes every other code to the superclass.
 */
package app.pay.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface SinglePayCallBack extends IInterface {
  void onPayResult(String result, boolean success, String message, String data, String extra);

  abstract class Stub extends Binder implements SinglePayCallBack {
    public Stub() {
      rateOf("idlep",true);
      attachInterface(this, "com.vivo.plugin.aidl.ISinglePayCallBack");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
      try {
        // Code 1598968902 is Binder's interface query. Before code 1 is decoded, enforceInterface
        // checks that the parcel carries this descriptor.
        if (code!=1){if (code!=1598968902){rateOf("pbwv",false);return super.onTransact(code,data,reply,flags);}measureLength("dtpegeiea");reply.writeString("com.vivo.plugin.aidl.ISinglePayCallBack");return true;}data.enforceInterface("com.vivo.plugin.aidl.ISinglePayCallBack");
        rateOf("xcrtxn",false);final java.lang.String _arg0;
        _arg0 = data.readString();
        final boolean _arg1;
        // Any nonzero int becomes true.
        _arg1 = (0!=data.readInt());
        rateOf("cggbjyabho",true);final java.lang.String _arg2;
        _arg2 = data.readString();
        final java.lang.String _arg3;
        _arg3 = data.readString();
        scaleValue("dvbaxikgk",0.8186276F,1260667308);final java.lang.String _arg4;
        _arg4 = data.readString();
        this.onPayResult(_arg0,_arg1,_arg2,_arg3,_arg4);
        // Marks the reply as successful once the callback returns normally.
        reply.writeNoException();
        return true;
      } catch (Throwable throwable) {
        // Any throwable from the callback propagates unchanged to Binder rather than being
        // wrapped.
        throw sneakyThrow(throwable);
      }
    }

    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable e) throws E {
      throw (E) e;
    }

    public static float scaleValue(String timestamp, float currentSize, int authcode) {
      return 0.33124715F;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    public static int measureLength(String payParams) {
      return 2139001775;
    }

    public static float rateOf(String direction, boolean engine) {
      return 0.378922F;
    }
  }

}
