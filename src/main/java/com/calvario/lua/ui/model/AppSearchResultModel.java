/*
 * Search result for an installed app. Its click action launches the app found by the result's
 * name, records the choice with the T9 search support, and then logs an app-launch analytics
 * event.
 */
package com.calvario.lua.ui.model;

import android.content.Intent;

import com.calvario.lua.AppInfoCache;
import com.calvario.lua.GlobalConfig;
import com.calvario.lua.io.image.AppIconImage;
import com.calvario.lua.io.image.Image;
import com.calvario.lua.t9.T9SearchSupport;
import com.calvario.lua.utils.AnalyticsContants;
import com.calvario.lua.utils.LaunchUtils;
import com.umeng.analytics.MobclickAgent;

public class AppSearchResultModel extends SearchResultModelImpl {

    private Runnable clickAction;

    public AppSearchResultModel(long id, String name) {
        super(id, SearchResultType.App, name);
        this.clickAction = new Runnable() {
            @Override
            public void run() {
                // The launch intent is looked up by display name at click time, not stored when
                // the result is built.
                Intent intent = AppInfoCache.getLaunchIntent(GlobalConfig.getAppContext(), getName());
                LaunchUtils.startActivityWithAnimation(GlobalConfig.getAppContext(), intent);
                T9SearchSupport.getInstance().recordChoose(getId());
                MobclickAgent.onEvent(GlobalConfig.getAppContext(), AnalyticsContants.appLaunchEvent);
            }
        };
    }

    @Override
    public Image getIcon() {
        // A new icon object is made on every call, whereas the contact result builds its icon once
        // and reuses it.
        return new AppIconImage(getName());
    }

    @Override
    public Runnable getAction() {
        return this.clickAction;
    }
}
