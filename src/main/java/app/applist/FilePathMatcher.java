/*
 * A predicate matching any FileBean whose path equals that of the FileBean given at construction;
 * FileMenuListener uses it to drop deleted entries from a file list.
 */
package app.applist;

import com.nortaro.xfoldx.bean.FileBean;

import java.util.Objects;
import java.util.function.Predicate;

public final class FilePathMatcher implements Predicate {
    public final FileBean fileBean;

    public FilePathMatcher(FileBean fileBean) {
        this.fileBean = fileBean;
    }

    @Override
    public final boolean test(Object obj) {
        FileBean fileBean = this.fileBean;
        FileBean candidate = (FileBean) obj;
        TypeFragment.TypeFragmentFactory companion = TypeFragment.TypeFragmentFactory;
        String path = candidate.getPath();
        String targetPath = fileBean.getPath();

        // The comparison is exact and case-sensitive, and null paths on both sides match.
        return Objects.equals(path, targetPath);
    }

}
