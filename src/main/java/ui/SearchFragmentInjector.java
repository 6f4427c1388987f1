package ui;

/** Fragment-component injection: gives the search page its adapter. */
public interface SearchFragmentInjector {

    void injectSearchFragment(SearchFragment fragment);
}
