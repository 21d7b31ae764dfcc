/*
 * Extends the igexin PushService with no added behaviour, giving the app its own service class.
 */
package cn.garnetor.richcat.mvp.getui;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {

}
