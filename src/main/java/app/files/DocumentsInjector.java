package app.files;

/** Activity-component injection for the documents screen. */
public interface DocumentsInjector {

    void injectDocuments();
}
