package vch.qqf.common.service;

import vch.qqf.common.bean.QfqSdkInfo;

/**
 * SDK 服务中心：持有当前 SDK 信息和应用注册的服务
 */
public class QfqService {

    public static final QfqService INSTANCE = new QfqService();

    public volatile QfqSdkInfo sdkInfo;

    public volatile IQfqNetworkService networkService;

    public static QfqService getInstance() {
        return INSTANCE;
    }

    /**
     * 应用启动时注入；SDK 初始化成功后换成完整的信息
     */
    public QfqSdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public void setSdkInfo(QfqSdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    /**
     * 后注册的服务替换先注册的
     */
    public void addService(IQfqNetworkService service) {
        this.networkService = service;
    }
}
