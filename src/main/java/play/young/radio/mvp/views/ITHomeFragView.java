/*
 * Empty marker interface which, unlike the others here, does not extend BaseView, so it has no
 * loading callbacks.
 */
package play.young.radio.mvp.views;

public interface ITHomeFragView{}
