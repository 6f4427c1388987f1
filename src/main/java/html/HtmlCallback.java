/*
 * Extends Callback with a hook that receives successfully loaded HTML text.
 */
package html;

public interface HtmlCallback extends Callback {

  public void onHtmlLoaded(String html);

}
