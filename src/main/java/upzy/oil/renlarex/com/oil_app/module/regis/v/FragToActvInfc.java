/*
 * A host activity implements it to receive an int flag from the fragment.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.v;

//fragment传递标识到Activity中的接口
public interface FragToActvInfc {
    void notice(int flag);
}
