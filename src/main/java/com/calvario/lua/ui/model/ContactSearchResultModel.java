/*
 * Search result for a contact. Its click action places a direct call to the stored number through
 * an ACTION_CALL intent, records the choice with the T9 search support, and logs a contact-call
 * analytics event. The icon is built once from the contact name.
 */
package com.calvario.lua.ui.model;

import android.content.Intent;
import android.net.Uri;

import com.calvario.lua.GlobalConfig;
import com.calvario.lua.io.image.ContactImage;
import com.calvario.lua.io.image.Image;
import com.calvario.lua.t9.T9SearchSupport;
import com.calvario.lua.utils.AnalyticsContants;
import com.calvario.lua.utils.LaunchUtils;
import com.umeng.analytics.MobclickAgent;

public class ContactSearchResultModel extends SearchResultModelImpl {

    /**
     * The click action reads this field when it runs, so the number held at click time is the one
     * dialled.
     */
    String phoneNumber;

    private Image icon;

    private Runnable clickAction;

    public ContactSearchResultModel(long id, String name, String phone) {
        super(id, SearchResultType.Contact, name);
        this.phoneNumber = phone;
        this.icon = new ContactImage(name);

        this.clickAction = new Runnable() {
            @Override
            public void run() {
                Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                // NEW_TASK is needed because the intent is started from the application context;
                // on Jelly Bean and later LaunchUtils sets the same flag again.
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LaunchUtils.startActivityWithAnimation(GlobalConfig.getAppContext(), dialIntent);
                T9SearchSupport.getInstance().recordChoose(getId());
                MobclickAgent.onEvent(GlobalConfig.getAppContext(), AnalyticsContants.contactCallEvent);
            }
        };
    }


    @Override
    public Image getIcon() {
        return this.icon;
    }

    @Override
    public Runnable getAction() {
        return this.clickAction;
    }
}
