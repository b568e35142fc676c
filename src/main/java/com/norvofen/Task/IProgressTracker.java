/*
 * Callback receiving progress messages and a final completion signal.
 */
package com.norvofen.Task;

public interface IProgressTracker {

    void onProgress(String message);
    void onComplete();

}
