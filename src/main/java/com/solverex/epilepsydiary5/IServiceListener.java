/*
 * Callback through which CallBackService delivers each result bundle with its request code.
 */
package com.solverex.epilepsydiary5;

import android.os.Bundle;

public interface IServiceListener 
{
	void CallbackResult(int intRequestCode, Bundle file);
}
