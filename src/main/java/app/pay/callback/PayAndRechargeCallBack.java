/*
 * Receives pay and recharge results sent over Binder from another process and passes each one to
 * the implementer's callback. Stub registers itself under the interface descriptor in its
 * constructor. onTransact then routes by transaction code: 1 decodes a pay result, 2 a recharge
 * result, the interface query writes back the descriptor, and any other code goes to Binder's
 * default handling. Each result is read as five fields in a fixed order: a string, an int-encoded
 * boolean, then three strings. The sender must write them in exactly this order.
 */
package app.pay.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface PayAndRechargeCallBack extends IInterface {
  void onPayResult(String result, boolean success, String message, String data, String extra);

  void onRechargeResult(String result, boolean success, String message, String data, String extra);

  abstract class Stub extends Binder implements PayAndRechargeCallBack {
    public Stub() {
      buildToken(547338021,6697274207685472762L,"vkcb");
      // Binding the descriptor lets queryLocalInterface return this object, so a caller in the
      // same process calls it directly instead of through parcels.
      attachInterface(this, "com.vivo.plugin.aidl.IPayAndRechargeCallBack");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
      try {
        // Code 2 is the recharge path. Code 1598968902 is Binder's interface query and only writes
        // the descriptor back. Any other code falls to the Binder superclass.
        if (code!=1){if (code!=2){if (code!=1598968902){buildToken(373685066,-7017481648850499030L,"jedwqd");return super.onTransact(code,data,reply,flags);}reply.writeString("com.vivo.plugin.aidl.IPayAndRechargeCallBack");computeRatio(false,-1985917117,1488769917);return true;}buildToken(1224345616,-8596239235291682310L,"tgkhkue");data.enforceInterface("com.vivo.plugin.aidl.IPayAndRechargeCallBack");final java.lang.String _arg0;
        _arg0 = data.readString();
        buildToken(1175369787,-8328352334227314836L,"yvrbdrhk");final boolean _arg1;
        // The boolean travels as an int, so any nonzero value such as 1 or -1 reads as true.
        _arg1 = (0!=data.readInt());
        final java.lang.String _arg2;
        _arg2 = data.readString();
        final java.lang.String _arg3;
        _arg3 = data.readString();
        computeRatio(true,1644518631,1755401276);final java.lang.String _arg4;
        _arg4 = data.readString();
        this.onRechargeResult(_arg0,_arg1,_arg2,_arg3,_arg4);
        // Writing no exception marks the reply as successful, so the caller's readException does
        // not throw.
        reply.writeNoException();
        return true;}
        // Only code 1 reaches here. enforceInterface rejects a parcel with a different descriptor
        // before any field is read.
        computeRatio(false,-1568250913,-930547237);data.enforceInterface("com.vivo.plugin.aidl.IPayAndRechargeCallBack");
        final java.lang.String _arg0;
        _arg0 = data.readString();
        buildToken(-622513890,229215592119440812L,"ywgklejr");final boolean _arg1;
        _arg1 = (0!=data.readInt());
        final java.lang.String _arg2;
        _arg2 = data.readString();
        computeRatio(true,-1134278575,2121748232);final java.lang.String _arg3;
        _arg3 = data.readString();
        final java.lang.String _arg4;
        _arg4 = data.readString();
        this.onPayResult(_arg0,_arg1,_arg2,_arg3,_arg4);
        computeRatio(false,1803748828,955992343);reply.writeNoException();
        return true;
      } catch (Throwable throwable) {
        // Rethrows whatever the callback threw, unchanged and unwrapped, even though onTransact
        // declares no checked exceptions.
        throw sneakyThrow(throwable);
      }
    }

    /**
     * The unchecked cast lets a checked exception escape undeclared. The RuntimeException return
     * type exists only so callers can write throw before the call.
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable e) throws E {
      throw (E) e;
    }

    public static int buildToken(int authcode, long socialcode, String androidScene) {
      return 825668132;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    public static double computeRatio(boolean timestamps, int uuid, int staticIterand) {
      return 0.8393818858955345;
    }
  }

}
