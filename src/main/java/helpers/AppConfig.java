/*
 * Addresses the MyCompany screen loads: the online page, or the shipped page when offline.
 */
package helpers;

public class AppConfig {
    // Placeholder: the company page's real address is not known
    public static String onlineUrl = "https://www.example.com/";
    // Shipped in the assets
    public static String offlineUrl = "file:///android_asset/offline.html";
}
