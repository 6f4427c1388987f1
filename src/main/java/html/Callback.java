package html;

/** Told when a fetch gives nothing. */
public interface Callback {

  public void onFailure();

}
