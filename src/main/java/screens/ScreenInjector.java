package screens;

/** Activity-component injection for screens without injected members. */
public interface ScreenInjector {

    void injectScreen();
}
