/*
 * Declares a remote service with eight calls and the client half of its Binder transport.
 * asInterface turns an IBinder into an ExecuteService: it returns the same-process object when one
 * is attached under DESCRIPTOR, and otherwise wraps the binder in ExecuteServiceProxy. Each proxy
 * method obtains a request Parcel and a reply Parcel, writes the token and then the arguments in a
 * fixed order, and calls transact with a per-method code. It then lets readException rethrow any
 * reported error and recycles both parcels. The receiving side must use the same codes and the
 * same read order.
 */
package app.pay.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface ExecuteService extends IInterface {
    /**
     * The proxy sends code 11 and decodes the reply int, with any nonzero value meaning true.
     */
    boolean checkAccess(String pluginId, String callerPackage, Client callback) throws android.os.RemoteException;

    /**
     * The proxy writes the callback binder, then the two strings, then the two ints in this
     * parameter order, under code 8.
     */
    void execute(Client callback, String pluginId, String backInvoke, int reqNo, int totalSpendTimes) throws android.os.RemoteException;

    /**
     * The proxy sends code 1; each callback travels as a binder or as null, and spendTimes goes as
     * an int between the second and third binder.
     */
    void launch(String reportId, AccountCallback callback, PayAndRechargeCallBack payCallBack, int spendTimes, SinglePayCallBack spayBack) throws android.os.RemoteException;

    /**
     * The listener is written as a raw binder under code 10, so any IBinder is accepted.
     */
    void registerListener(IBinder listener, String callerPackage) throws android.os.RemoteException;

    void sendEvent(int what, String callerPackage, String roleId, int clientVersion) throws android.os.RemoteException;

    void shutdown() throws android.os.RemoteException;

    void startPlugin(String pluginId, String callerPackage, String roleId, String clientVersion, String roleServerId) throws android.os.RemoteException;

    void stopPlugin(String callerPackage) throws android.os.RemoteException;

    public static abstract class ExecuteServiceStub extends Binder implements ExecuteService {
        /**
         * This is written first in every request; the proxy methods repeat the same text as a
         * literal, so both must change together.
         */
        private static final java.lang.String DESCRIPTOR = "com.vivo.plugin.aidl.ExecuteServiceAIDL";

        public static void ignore(double value, boolean flag, java.lang.String text, long number) {
        }

        public static double probe() {
            return 0.006444307100705093;
        }

        public static ExecuteService asInterface(IBinder obj) {
            // A null binder gives a null service rather than a proxy around null.
            if (obj == null) {
                probe();
                return null;
            } else {
                // This finds an object only when attachInterface ran in this process with the same
                // descriptor and the object implements ExecuteService.
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if (iin != null && (iin instanceof ExecuteService)) {
                    ignore(0.02303012974257812, false, "mhrfgcxo", -4303540353690170089L);
                    return (ExecuteService) iin;
                }
                // A cross-process binder, or a local one of another type, gets a proxy that
                // marshals every call.
                ExecuteServiceProxy serviceProxy = new ExecuteServiceProxy(obj);
                return serviceProxy;
            }
        }

        public static class ExecuteServiceProxy implements ExecuteService {
            /**
             * This is public and non-final; every proxy call transacts on it, so reassigning it
             * redirects later calls.
             */
            public IBinder remote;

            public ExecuteServiceProxy(IBinder remote) {
                this.remote = remote;
                log("slcuv");
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void launch(String uuid, AccountCallback cb, PayAndRechargeCallBack rcb, int timeout, SinglePayCallBack spb) {
                try {
                    Parcel _data = Parcel.obtain();
                    probeDouble(0.5739617484772275, true);
                    Parcel _reply = Parcel.obtain();
                    // On failure the catch recycles both parcels and rethrows; on success they are
                    // recycled after the block, so each parcel is recycled exactly once on either
                    // path.
                    try {
                        _data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                        _data.writeString(uuid);
                        probeDouble(0.14057460540623323, false);
                        // Calling asBinder on a null callback would throw, so a missing callback
                        // is written as a null binder instead.
                        _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                        _data.writeStrongBinder(rcb != null ? rcb.asBinder() : null);
                        _data.writeInt(timeout);
                        _data.writeStrongBinder(spb != null ? spb.asBinder() : null);
                        probeDouble(0.20364978436970282, true);
                        // With flags 0 the call blocks until the remote side has filled _reply,
                        // which readException then inspects.
                        this.remote.transact(1, _data, _reply, 0);
                        // This throws if the remote side wrote an exception into the reply;
                        // otherwise it consumes the no-exception header, so any later reads start
                        // at the result.
                        _reply.readException();
                    } catch (Throwable e) {
                        _reply.recycle();
                        _data.recycle();
                        throw e;
                    }
                    log("csuygibg");
                    _reply.recycle();
                    _data.recycle();
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            public static double probeDouble(double value, boolean flag) {
                return 0.9777219155804607;
            }

            public static void log(java.lang.String text) {
            }

            @Override
            public void stopPlugin(String className) {
                try {
                    Parcel _data = Parcel.obtain();
                    probeDouble(0.7033634963968964, true);
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                        // The single string is the interface's callerPackage, sent under code 3.
                        _data.writeString(className);
                        probeDouble(0.21476207565857408, true);
                        this.remote.transact(3, _data, _reply, 0);
                        _reply.readException();
                    } catch (Throwable e) {
                        _reply.recycle();
                        _data.recycle();
                        throw e;
                    }
                    log("cwhx");
                    _reply.recycle();
                    _data.recycle();
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            @Override
            public void startPlugin(String pluginId, String callerPackage, String roleId, String clientVersion, String roleServerId) {
                try {
                    Parcel _data = Parcel.obtain();
                    log("eappq");
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                        _data.writeString(pluginId);
                        probeDouble(0.5730414014870564, false);
                        _data.writeString(callerPackage);
                        _data.writeString(roleId);
                        _data.writeString(clientVersion);
                        _data.writeString(roleServerId);
                        // Five strings are sent under code 6 in parameter order: pluginId,
                        // callerPackage, roleId, clientVersion, roleServerId.
                        this.remote.transact(6, _data, _reply, 0);
                        _reply.readException();
                    } catch (Throwable e) {
                        _reply.recycle();
                        _data.recycle();
                        throw e;
                    }
                    probeDouble(0.3527077829920918, true);
                    _reply.recycle();
                    _data.recycle();
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            @Override
            public void shutdown() {
                try {
                    Parcel _data = Parcel.obtain();
                    probeDouble(0.9691201576645391, false);
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                        // Only the token is sent, under code 2; the reply is checked for an
                        // exception and nothing else.
                        this.remote.transact(2, _data, _reply, 0);
                        probeDouble(0.5976530955011561, true);
                        _reply.readException();
                    } catch (Throwable e) {
                        _reply.recycle();
                        _data.recycle();
                        throw e;
                    }
                    _reply.recycle();
                    log("cnrojtqs");
                    _data.recycle();
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            @Override
            public void registerListener(IBinder listener, String callerPackage) {
                try {
                    Parcel _data = Parcel.obtain();
                    probeDouble(0.9618833728637058, true);
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                        _data.writeStrongBinder(listener);
                        log("sxykluyp");
                        _data.writeString(callerPackage);
                        this.remote.transact(10, _data, _reply, 0);
                        _reply.readException();
                    } catch (Throwable e) {
                        _reply.recycle();
                        _data.recycle();
                        throw e;
                    }
                    probeDouble(0.8603727500344439, false);
                    _reply.recycle();
                    _data.recycle();
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            @Override
            public void sendEvent(int what, String callerPackage, String roleId, int clientVersion) {
                try {
                    Parcel _data = Parcel.obtain();
                    log("jsss");
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                        _data.writeInt(what);
                        probeDouble(0.24681419153115414, true);
                        _data.writeString(callerPackage);
                        _data.writeString(roleId);
                        _data.writeInt(clientVersion);
                        // The wire order is int, string, string, int under code 7.
                        this.remote.transact(7, _data, _reply, 0);
                        probeDouble(0.6175272892396274, false);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    log("ymiinvlgst");
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            @Override
            public boolean checkAccess(String func, String callerPackage, Client cb) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    boolean result;
                    try {
                        log("ldmgtt");
                        _data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                        _data.writeString(func);
                        _data.writeString(callerPackage);
                        _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                        probeDouble(0.4255079996211071, true);
                        this.remote.transact(11, _data, _reply, 0);
                        _reply.readException();
                        // This must follow readException, because the header comes before the
                        // result; for example, a reply int of 1 gives true and 0 gives false.
                        result = _reply.readInt() != 0;
                    } catch (Throwable e) {
                        _reply.recycle();
                        _data.recycle();
                        throw e;
                    }
                    log("ljbn");
                    _reply.recycle();
                    _data.recycle();
                    // The result is copied out before recycling, since a recycled parcel can be
                    // reused and its contents no longer read.
                    return result;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            @Override
            public void execute(Client cb, String keyStr, String userId, int oldServerId, int roleId) {
                try {
                    Parcel _data = Parcel.obtain();
                    probeDouble(0.21710786019203676, true);
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                        // The wire order is cb, keyStr, userId, oldServerId, roleId; by position
                        // these fill the interface's callback, pluginId, backInvoke, reqNo and
                        // totalSpendTimes.
                        _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                        log("xay");
                        _data.writeString(keyStr);
                        _data.writeString(userId);
                        _data.writeInt(oldServerId);
                        _data.writeInt(roleId);
                        log("bdugw");
                        this.remote.transact(8, _data, _reply, 0);
                        _reply.readException();
                    } catch (Throwable e) {
                        _reply.recycle();
                        _data.recycle();
                        throw e;
                    }
                    probeDouble(0.402268954266357, false);
                    _reply.recycle();
                    _data.recycle();
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            // Rethrows any throwable (e.g. RemoteException) without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // This rethrows checked exceptions from transact or readException unchecked, so
                // the proxy methods need no throws clause.
                throw (T) thrown;
            }
        }
    }
}
