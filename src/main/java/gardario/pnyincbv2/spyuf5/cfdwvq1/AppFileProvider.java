package gardario.pnyincbv2.spyuf5.cfdwvq1;

import androidx.core.content.FileProvider;

/**
 * Adds nothing to FileProvider, so all file-sharing behaviour comes from the library class.
 */
public class AppFileProvider extends FileProvider{
}
