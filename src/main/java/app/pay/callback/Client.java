/*
 * Defines a Binder callback with a single onMessage method, plus the stub that receives it. For
 * code 1, onTransact checks the token, reads an int and then a string, and forwards both. Code
 * 1598968902 returns the descriptor, and every other code falls through to the Binder default.
 */
package app.pay.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface Client extends IInterface {
    void onMessage(int i, String msg);

    public static abstract class ClientStub extends Binder implements Client {
        /**
         * The token checked on code 1 and returned on code 1598968902; the sender must use the
         * same text.
         */
        private static final java.lang.String DESCRIPTOR = "com.vivo.plugin.aidl.IClient";

        public ClientStub() {
            magicLong(-411713515);
            // Attaching under DESCRIPTOR lets a same-process lookup get this object rather than a
            // proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static long magicLong(int value) {
            return 387958315047590998L;
        }

        public static float magicFloat(int first, int second, int third) {
            return 0.41666853F;
        }

        public static long magicDouble(double value, int number, float ratio, long seed) {
            return -3390379547138562568L;
        }

        public static float magicFloatValue() {
            return 0.3293109F;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            try {
                if (code != 1) {
                    if (code != 1598968902) {
                        magicDouble(0.913649443430669, 1479350754, 0.6190281F, 8139738976835056273L);
                        return super.onTransact(code, data, reply, flags);
                    }
                    magicFloat(-967260805, 1386419931, -785702297);
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                magicLong(1806609638);
                data.enforceInterface(DESCRIPTOR);
                // The int is read into a local before the string so the read order matches the
                // wire order: the int first, then the message.
                int what = data.readInt();
                magicFloatValue();
                onMessage(what, data.readString());
                reply.writeNoException();
                return true;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        // Rethrows any throwable (e.g. RemoteException) without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is erased, so checked exceptions such as RemoteException pass out of
            // onTransact without being declared.
            throw (T) thrown;
        }
    }
}
