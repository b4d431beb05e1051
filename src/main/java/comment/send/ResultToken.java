package comment.send;

import app.reflect.TypeToken;
import com.xw.kanapp.model.base.Result;

/**
 * Type of an error body of any HTTP status but 401 (twin of BaseViewModel.ResultType).
 */
public final class ResultToken extends TypeToken<Result<Object>> {
}
