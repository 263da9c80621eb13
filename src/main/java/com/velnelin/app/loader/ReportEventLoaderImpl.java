/*
 * Forwards event reports to AdFacade.report2; the four-argument form reports with a null package
 * name.
 */
package com.velnelin.app.loader;

import ads.api.AdFacade;

import vch.qqf.common.loader.QfqReportEventLoader;

public class ReportEventLoaderImpl implements QfqReportEventLoader{

    @Override
    public void reportEvent(String actionName, String attribute1, String attribute2, String attribute3) {
        reportEvent(null, actionName, attribute1,attribute2,attribute3);
    }

    @Override
    public void reportEvent(String packageName, String eventAction, String eventAttr1, String eventAttr2, String eventAttr3) {
        AdFacade.report2(packageName, eventAction, eventAttr1,eventAttr2,eventAttr3);
    }

}
