/*
 * Hands its holder to BaseBinding and keeps the SettingsConfig it was built with in a final field.
 */
package app.model.binding;

import base.BaseBinding;

import holder.BindingHolder;

import settings.SettingsConfig;

public final class ConfigBinding extends BaseBinding {
    public final SettingsConfig config;

    public ConfigBinding(BindingHolder holder, SettingsConfig settingsConfig) {
        super(holder);
        this.config = settingsConfig;
    }
}
