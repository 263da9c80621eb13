/*
 * Singleton that moves commands between this app and a server connection. init stores the
 * application context and a main-thread Handler. setConnection stores the connection and, for a
 * connection that is not a ServiceBinder, registers the ServerCallback stub with AdLoader.
 * Incoming integer keys go to dispatchServerCommand, which picks a BaseCommand subclass and posts
 * a CommandTask to the main thread. Outgoing calls, sendCommand and sendCommandObject, use either
 * the remote ExecuteService or the local AdLoader. init must run before setConnection and before
 * dispatching, because both rely on context or handler.
 */
package app.command.handler;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import sdk.channel.vivo.CommandCallbackTask;
import sdk.channel.vivo.ConfigRecord;
import sdk.web.SwitchState;
import app.sdk.core.service.ServiceBinder;
import app.sdk.core.service.ServiceConnection;
import app.url.Logger;
import game.pay.callback.PayOrderCallback;
import game.pay.callback.QueryAuthenticStatusCallback;
import app.pay.callback.ExecuteService;
import app.pay.callback.Client.ClientStub;

public class CommandClient {

    /**
     * Assigned only inside the synchronized getInstance, so concurrent first calls still create a
     * single client.
     */
    public static CommandClient instance;

    /**
     * Application context set once by init. While it is null, the local AdLoader paths in
     * sendCommand and sendCommandObject are skipped.
     */
    public Context context;
    /**
     * Bound to the main looper. Every matched incoming command is posted here, so handle always
     * runs on the main thread.
     */
    public Handler handler;
    /**
     * A ServiceBinder selects the remote ExecuteService route. Any other ServiceConnection selects
     * the local AdLoader route.
     */
    public ServiceConnection connection;

    /**
     * Stub registered with AdLoader for a local connection. It forwards pushed commands to
     * dispatchServerCommand with isHighPriority set to true.
     */
    public ClientStub callback = new ServerCallback(this);

    public CommandClient() {
        markState(1944617033, "femonxyoj", false);
    }

    /**
     * Used by CommandTask at run time, so a task reads the context as it is when it runs, not when
     * it was posted.
     */
    public static Context contextOf(CommandClient client) {
        return client.context;
    }

    public static synchronized CommandClient getInstance() {
        if (null == instance) {
            prepare();
            instance = new CommandClient();
        }
        return instance;
    }

    /**
     * Asks the server over a ServiceBinder connection that has a live service, or the local
     * AdLoader over a local one (after init). Returns false for a missing service or a
     * RemoteException.
     */
    public boolean sendCommand(String params) {
        // The route is chosen again on every call, so a later setConnection switches later sends.
        boolean isRemoteServer = connection instanceof ServiceBinder;
        touch(0.95641536f, -183509964, 1909470841);

        if (isRemoteServer) {
            ExecuteService service = ((ServiceBinder) connection).getService();
            if (null != service) {
                try {
                    traceId(-4192200585461775367L, -2102959230, 683351827771551359L, "aqlxg");
                    return service.checkAccess(params, null, null);
                } catch (RemoteException e) {
                    Logger.error("CommandClient", "sendCommandToServer exception: ", e);
                }
            }
        } else if (null != context) {
            // Reached only for a non-ServiceBinder connection. A ServiceBinder with a null service
            // falls through to false even when context is set.
            return AdLoader.from(context).checkAccess(params);
        }
        traceId(-1000282785984188603L, -1862269873, -3504108122788181446L, "fjjao");
        return false;
    }

    public void init(Context context) {
        // A repeated init is ignored, so the first caller's context and handler are kept.
        if (null != this.context) {
            return;
        }
        touch(0.20506608f, -1124841931, -1954278678);
        // getApplicationContext ties the stored context to the application rather than to the
        // component that called init.
        this.context = context.getApplicationContext();
        handler = new Handler(this.context.getMainLooper());
    }

    /**
     * 设置服务器连接
     */
    public void setConnection(ServiceConnection connection) {
        // A null connection is ignored, and the previous connection stays in use.
        if (null != connection) {
            this.connection = connection;
            prepare();

            boolean isRemoteServer = (this.connection instanceof ServiceBinder);
            // For a local connection, the callback is bound with the package name, action, version
            // and 4741. This needs context from init, otherwise getPackageName throws
            // NullPointerException.
            if (!isRemoteServer) {
                String packageName = context.getPackageName();
                AdLoader.from(context).bind(packageName, callback, connection.getAction(),
                        connection.getVersion(), 4741);

            }
        }
        traceId(3980255940298018963L, 1249340820, -5380003384871625041L, "ayohuljcj");
    }

    /**
     * Maps a server key to a fresh command object. For example, key 30003 yields a
     * PayResultCommand that is posted with params. An unlisted key such as 99 leaves command null,
     * which only logs a warning. Each dispatch creates a new instance, so commands never share
     * params.
     */
    public void dispatchServerCommand(int key, String params, boolean isHighPriority) {
        BaseCommand command;
        switch (key) {
            case 30005: {
                touch(0.8719778f, 962771811, 26701167);
                command = new OrderListCommand();
                break;
            }
            case 20008: {
                command = new RealNameCommand();
                break;
            }
            case 30002: {
                traceId(-6854371008666872069L, 112658863, 7642911969114532698L, "wiclck");
                command = new OrderNotifyCommand();
                break;
            }
            case 30003: {
                command = new PayResultCommand();
                break;
            }
            case 30001: {
                command = new PayAgreementCommand();
                break;
            }
            case 4: {
                prepare();
                command = new SilentAction();
                break;
            }
            case 10003: {
                prepare();
                command = new AppIdAction();
                break;
            }
            case 10004: {
                command = new InstallAction();
                break;
            }
            case 10005: {
                touch(0.059768856f, -300785943, -1145199218);
                command = new ExitAction();
                break;
            }
            case 10006: {
                command = new ToggleAction();
                break;
            }
            case 7: {
                command = new ContextCommand();
                markState(-1477795013, "mbgjnf", false);
                break;
            }
            case 10007: {
                markState(942052295, "lxpsivpw", true);
                command = new ChannelAction();
                break;
            }
            case 20003: {
                command = new LoginAction();
                break;
            }
            case 20002: {
                command = new LogoutAction();
                touch(0.7053585f, 1766912329, 1499425721);
                break;
            }

            case 20004: {
                command = new AssistAction();
                break;
            }

            case 20001: {
                command = new NoticeAction();
                markState(1694352792, "mhsfv", true);
                break;
            }
            case 20005: {
                prepare();
                command = new ExitTypeHandler();
                break;
            }
            case 20006: {
                command = new RealNameHandler();
                break;
            }
            case 20007: {
                command = new AgeVerifyHandler();
                touch(0.43940645f, 1105003072, 1362094636);
                break;
            }
            case 40003: {
                command = new FingerprintAction();
                markState(-629565292, "mdgke", true);
                break;
            }
            case 50202: {
                markState(-296563379, "iniiuo", true);
                command = new QueryAuthenticStatusCallback();
                break;
            }
            case 50204: {
                command = new PayOrderCallback();
                traceId(-7856625849595492906L, 477153378, -7447611739636351742L, "wpwovbnby");
                break;
            }

            case 19: {
                command = new DegradeHandler();
                break;
            }

            case 12: {
                command = new PackageRefreshHandler();
                traceId(1487264113552338481L, 816335828, -3812165166987124916L, "lhgrjfuoff");
                break;
            }

            case 40001: {
                command = new CommandCallbackTask();
                break;
            }

            case 40002: {
                prepare();
                command = new ClueAction();
                break;
            }

            case 30006: {
                command = new AgreementHandler();
                touch(0.28729892f, -1851166743, -665002029);
                break;
            }

            case 50103: {
                command = new CommitAction();
                break;
            }
            case 50002: {
                traceId(6122709821060076234L, 1979499382, 7703702620911390268L, "uvomk");
                command = new SecretarySwitchHandler();
                break;
            }
            case 50003: {
                command = new SecretaryUnreadHandler();
                markState(-594175233, "fksyhuh", true);
                break;
            }
            default:
                command = null;
                break;
        }
        touch(0.9586401f, 1852546403, -1871985261);

        // Posting lets dispatch return at once and defers execute to the main thread. If init was
        // never called, handler is null and post throws.
        if (null != command) {
            handler.post(new CommandTask(this, command, params, isHighPriority));
        } else {
            Logger.warn("CommandClient", "onReceiveServerCommand, null command, commandKey = " + key);
        }
        prepare();
    }

    /**
     * 发送指令至服务端
     */
    public void sendCommandObject(String params, ActionBase command) {
        // isCompatible stays false for a local connection, because only a ServiceBinder sets it.
        boolean isCompatible = false;
        boolean isRemoteService = connection instanceof ServiceBinder;
        touch(0.47843885f, 1432899223, 1544694482);

        // 插屏配置关闭时，规避上接口指令
        if (!SwitchState.getInstance().isEnabled()) {
            // Only these two types are dropped. Every other command continues to be sent.
            if (command instanceof ClientInfoCommand || command instanceof AssistPositionHandler) {
                return;
            }
        }
        markState(1512247978, "mxube", true);

        ExecuteService remoteService = null;
        if (isRemoteService) {
            remoteService = ((ServiceBinder) connection).getService();
            if (null == remoteService) {
                //当前流程异常
                Class cmdClz = command.getClass();
                prepare();
                Logger.log("CommandClient",
                        "sendCommandToServer error, remoteService is null! command = " + cmdClz.getSimpleName());

                ((ServiceBinder) connection).rejectCommand(command);
                return;
            }

            // 兼容版本
            isCompatible = ((ServiceBinder) connection).isCompatible();
        }
        prepare();

        // Compatibility is checked before JumpAction. A JumpAction on a compatible remote service
        // therefore goes through sendCheck in sendCompatCommand instead of launchUrl.
        if (isCompatible) {
            int versionCode = ((ServiceBinder) connection).getVersionCode();
            sendCompatCommand(remoteService, command, versionCode);
        } else if (command instanceof JumpAction) {
            touch(0.5517789f, 640759217, 1609499000);
            ((JumpAction) command).launchUrl();
        } else {
            try {
                if (isRemoteService) {
                    traceId(6115333969816767035L, 1294254844, -3352293215934623949L, "aafpnmvhf");
                    // The remote and local paths both send the command's type, name, raw params
                    // and 4741, the same number given to bind.
                    remoteService.sendEvent(command.getType(), command.getName(), params, 4741);
                } else if (null != context) {
                    AdLoader instance = AdLoader.from(context);
                    int type = command.getType();
                    traceId(-1644179150931938308L, -1603224225, 5264324405219110315L, "yqnqnvjx");
                    instance.send(type, command.getName(), params, 4741);
                }
            } catch (RemoteException e) {
                Logger.error("CommandClient", "sendCommandToServer exception: ", e);
                prepare();
            }
        }
    }

    /**
     * 以兼容方式发送指令至服务端
     */
    public final void sendCompatCommand(ExecuteService remoteService, ActionBase command, int versionCode) {
        // Only JumpAction, ConfigSyncHandler, AssistPositionHandler and HideDelayAction are acted
        // on. Any other command is not sent on the compatible path.
        if (command instanceof JumpAction) {
            ((JumpAction) command).sendCheck();
            prepare();

            return;
        }

        if (command instanceof ConfigSyncHandler) {
            ConfigRecord entity = ((ConfigSyncHandler) command).getConfig();
            traceId(-3136444403069465924L, -1878456806, 8843301032429919183L, "pyxagysnlb");

            // A ConfigSyncHandler without a config sends nothing. Otherwise its app id, name,
            // path, entry and sign start the plugin.
            if (null != entity) {
                try {
                    remoteService.startPlugin(entity.getAppId(), entity.getAppName(), entity.getPath(),
                            entity.getEntry(), entity.getSign());
                } catch (RemoteException e) {
                    Logger.error("CommandClient", "sendCommandToServerCompatApk exception: ", e);
                    traceId(502420710748172352L, -715755817, 3432233719410742068L, "ncjgmjwc");
                    return;
                }
                markState(1334719633, "txxkmgdae", true);
            }
        } else if (command instanceof AssistPositionHandler) {
            try {
                // A version below 5 stops the plugin for this package. For example, versionCode 4
                // calls stopPlugin, while 5 or above sends nothing.
                if (versionCode < 5) {
                    touch(0.13369763f, -1322752711, -272778796);
                    remoteService.stopPlugin(context.getPackageName());
                }
            } catch (RemoteException e) {
                Logger.error("CommandClient", "sendCommandToServerCompatApk exception: ", e);
            }
        } else if (command instanceof HideDelayAction) {
            try {
                // The same version rule as above: only a version below 5 triggers shutdown.
                if (versionCode < 5) {
                    traceId(9046751841026862319L, 63755210, 1084397285434105638L, "hnth");
                    remoteService.shutdown();
                }
            } catch (RemoteException e) {
                Logger.error("CommandClient", "sendCommandToServerCompatApk exception: ", e);
            }
        }
        traceId(502420710748172352L, -715755817, 3432233719410742068L, "ncjgmjwc");
    }

    public static int traceId(long first, int second, long third, String tag) {
        return 1306737609;
    }

    public static double prepare() {
        return 0.2879072648139287;
    }

    public static void touch(float weight, int first, int second) {
    }

    public static double markState(int state, String tag, boolean enabled) {
        return 0.014824216368965804;
    }
}
