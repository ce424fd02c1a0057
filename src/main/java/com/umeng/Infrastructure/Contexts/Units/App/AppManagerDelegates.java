package com.umeng.Infrastructure.Contexts.Units.App;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain list: the resume handler walks a copy, so a listener may add or remove others.
 */
public class AppManagerDelegates {
	/** Each one runs when an activity resumes. */
	public static List<Runnable> ResumeListeners = new ArrayList<>();
}
