package com.obronor.calculator.entity;

import com.obronor.calculator.App;
import com.obronor.calculator.R;

/**
 * The build's channel, from the channel string resource.
 */
public class ChannelIdConfig {
    public static String getValue() {
        // Reads through App's instance, so it only works once App has been created.
        return App.getInstance().getString(R.string.channel);
    }
}
