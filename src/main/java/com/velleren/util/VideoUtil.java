package com.velleren.util;

public class VideoUtil {
    /**
     * Listener for movie processing; Shared.MovieProcessEvent holds one.
     */
    public interface IMovieProcessEvent {
    }
}
