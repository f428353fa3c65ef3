/*
 * Process-wide event bus: post pushes any object into one shared processor, and register returns a
 * stream of only the posted objects of the requested type.
 */
package com.lorveno.project.logic.basic;

import android.support.annotation.NonNull;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {
    private RxBus(){

    }

    private static class SingletonHolder{
        private static RxBus instance = new RxBus();
    }

    public static RxBus getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * Serialized so that post can be called from several threads; a subscriber sees only events
     * posted after it subscribes.
     */
    private final FlowableProcessor<Object> processor
            = PublishProcessor.create().toSerialized();

    public boolean hasSubscribers(){
        return processor.hasSubscribers();
    }

    /**发送事件*/
    public void post(@NonNull Object object){
        processor.onNext(object);
    }

    /**订阅事件*/
    public <T> Flowable<T> register(Class<T> aClass){
        return processor.ofType(aClass);
    }

    /**
     * Completes the shared processor and ends every stream; after this, posts reach no one and new
     * registrations complete at once.
     */
    public void unregisterAll(){
        processor.onComplete();
    }

}
