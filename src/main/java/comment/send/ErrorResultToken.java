package comment.send;

import app.reflect.TypeToken;
import com.xw.kanapp.model.base.Result;

/**
 * Type of a 401 error body (twin of BaseViewModel.UnauthorizedResultType).
 */
public final class ErrorResultToken extends TypeToken<Result<Object>> {
}
