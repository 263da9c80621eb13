package app.download;

/**
 * 后台任务的管理者：BackgroundTask.start 把它交给任务，任务完成时在 onComplete 里拿到它。
 */
public class DownloadManager2 {
}
