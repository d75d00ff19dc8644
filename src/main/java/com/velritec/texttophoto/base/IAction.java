/*
 * Actions screens request from their host: permission-gated callbacks, picture selection and image
 * sharing.
 */
package com.velritec.texttophoto.base;

import java.util.concurrent.Callable;

public interface IAction {


    void askPermission(Callable<Void> callable, String... permissions) throws Exception;

    void selectPictureInStorage();

    void shareImage(String imagePath);

}
