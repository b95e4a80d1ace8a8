/*
 * Default data nested as the JSON sends it; every level is nullable, so readers step through with
 * ?. at each level.
 */
package app.selbytcryptoexchange.android.network.models.defaultData

data class DefaultData(val theme: Theme?)

data class Theme(val paragraph_font: String?, val app_settings: AppSettings?)

data class AppSettings(val general_settings: GeneralSettings?)

data class GeneralSettings(val guest_browsing_allowed_bool: Int?)
