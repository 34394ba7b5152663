/*
 * Base for per-process setup classes, holding the Application they configure.
 */
package com.quavafen.callshow.application

import android.app.Application

abstract class BaseProcessApplication(protected val application: Application)
