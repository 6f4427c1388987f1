package app.files;

/** Fragment-component injection for the file list fragments. */
public interface FilesFragmentInjector {

    void injectFilesFragment();
}
