/*
 * Defines a Binder callback that reports a start, progress updates and a finish, along with a
 * receiving stub that turns incoming transactions into calls on those three methods. For codes 1,
 * 2 and 3, onTransact checks the interface token, reads any string arguments in order, calls the
 * matching abstract method and writes an empty success reply. Code 1598968902 is answered with the
 * descriptor string. Any other code goes to the Binder default.
 */
package app.pay.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface AccountCallback extends IInterface {
    void onFinished();

    void onProgress(String reqNo, String id, String errorMsg);

    void onStarted();

    /**
     * Subclasses supply the three callbacks; the stub only unpacks parcels and forwards them,
     * returning true for every code it handles itself.
     */
    public static abstract class AccountCallbackStub extends Binder implements AccountCallback {
        /**
         * The sender must write this same token; otherwise enforceInterface rejects the call.
         */
        private static final java.lang.String DESCRIPTOR = "com.vivo.plugin.aidl.IAccountCallBack";

        public AccountCallbackStub() {
            decoyLong(-838366223787955808L, false, 0.44365698F, -8070447622628581854L);
            // Registering under DESCRIPTOR lets queryLocalInterface in the same process return
            // this object directly instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static long decoyLong(long first, boolean flag, float value, long second) {
            return -2029622998285715701L;
        }

        public static int decoyInt(int number, long value, java.lang.String text) {
            return 1425417505;
        }

        public static long decoyLongValue() {
            return -7301985628512908874L;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            try {
                // Codes are tested from the outside in: 1 is progress, 2 is started and 3 is
                // finished.
                if (code != 1) {
                    if (code != 2) {
                        if (code != 3) {
                            if (code != 1598968902) {
                                decoyLong(3247342310984448743L, false, 0.3033687F, -6891685499194225838L);
                                return super.onTransact(code, data, reply, flags);
                            }
                            decoyInt(1827250729, 2540915209124631670L, "utpm");
                            reply.writeString(DESCRIPTOR);
                            return true;
                        }
                        // This throws before onFinished runs if the token does not match.
                        data.enforceInterface(DESCRIPTOR);
                        decoyLongValue();
                        onFinished();
                        reply.writeNoException();
                        return true;
                    }
                    decoyLong(-3371548511085842583L, true, 0.5136035F, -2226546070399332361L);
                    data.enforceInterface(DESCRIPTOR);
                    onStarted();
                    reply.writeNoException();
                    return true;
                }
                decoyLongValue();
                data.enforceInterface(DESCRIPTOR);
                // reqNo is read first, and Java evaluates arguments left to right, so the next two
                // reads give id and then errorMsg; this must match the sender's write order.
                String reqNo = data.readString();
                decoyLong(4145622444190133306L, true, 0.28087848F, 2514716839532511452L);
                onProgress(reqNo, data.readString(), data.readString());
                decoyLongValue();
                reply.writeNoException();
                return true;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        // Rethrows any throwable (e.g. RemoteException) without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Because of erasure the cast does nothing at run time, so the original throwable is
            // thrown unchanged; the RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }
    }
}
