// Stand-in for the channel SDK (sign-in and billing service), not the SDK itself.
package com.lannoria.platform.common;

import com.lannoria.platform.exception.ZenException;

public interface RequestListener {
	void onComplete(String result);

	void onError(ZenException error);
}
