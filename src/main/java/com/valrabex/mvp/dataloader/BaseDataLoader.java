/*
 * Runs HTTP requests through HttpUtils and delivers each outcome to a ResponseListener on the main
 * thread, optionally backed by a disk cache. When a cache time is given, doRequest first queues a
 * cache read on AsyncTask's serial executor, then issues the GET or POST with a ResponseCallback.
 * That callback classifies the response, caches parsed JSON when a cache time was set, and routes
 * results through dispatchResultToUIThread. Cache reads and writes share the serial executor, so
 * they run one at a time in submission order.
 */
package com.valrabex.mvp.dataloader;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.valrabex.mvp.network.HttpUtils;
import com.valrabex.mvp.network.ResponseListener;
import com.valrabex.mvp.result.CacheResult;
import com.valrabex.mvp.result.LoadResult;
import com.valrabex.mvp.utils.DiskCacheUtils;
import com.valrabex.mvp.utils.FileUtils;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.UIUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseDataLoader implements DataLoader {
	
	public static final int SUCCESS_TYPE = 0;
	public static final int ERROR_TYPE = 1;
	
	/**
	 * The network call is not held back by the cache, so a valid cached result and the fresh
	 * result can both reach onSuccess, in either order. When offline, onError receives a code-4
	 * result synchronously on the calling thread, and a cached success may still follow it. A null
	 * listener throws IllegalArgumentException.
	 */
	@Override
	public void doRequest(final String url, Map<String, String> params, final RequestType requestType, final long cacheTime, final ResponseListener responseListener) {
		if (null != responseListener) {
			if (cacheTime > 0){//判断需要缓存数据的接口，并且设置了缓存有效时间
				AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
					@Override
					public void run() {
						CacheResult cacheResult = readFromCache(url, cacheTime);
						boolean validCache = cacheResult.valid;
						if (validCache){//缓存数据有效
							// Code 1 is the same code that dispatchResultToUIThread routes to
							// onSuccess, so cached and fresh successes look alike apart from the
							// cache flag.
							final LoadResult loadResult = new LoadResult((short) 1,url, cacheResult.cacheData);
							loadResult.setIsCacheData(true);
							UIUtils.runInMainThread(new Runnable() {
								@Override
								public void run() {
									responseListener.onSuccess(loadResult);
								}
							});
						}
					}
				});
			}
			
			if (HttpUtils.isNetWorkConnected()){
				if (requestType == RequestType.GET){
					HttpUtils.get(url, params, new ResponseCallback(responseListener,url,cacheTime));
				} else {
					HttpUtils.post(url, params, new ResponseCallback(responseListener,url,cacheTime));
				}
			}else{
				responseListener.onError(new LoadResult((short) 4,url));
			}
		} else {
			throw new IllegalArgumentException("请求回调接口：responseCallback不能为空！");
		}
		
	}
	
	/**
	 * These overloads fill in null params, GET and a cache time of 0, which skips the cache read
	 * and the cache write.
	 */
	public void doRequest(String url,ResponseListener callback) {
		doRequest(url,null,callback);
	}
	
	public void doRequest(String url,Map<String, String> params, ResponseListener callback) {
		doRequest(url,params,RequestType.GET,callback);
	}
	
	public void doRequest(String url,Map<String, String> params,
			RequestType requestType, ResponseListener callback) {
		doRequest(url, params, requestType, 0l, callback);
	}
	

	@Override
	public void upload(String url, Map<String, ?> params,
			ResponseListener responseListener) {
		// Uploads always pass 0, so their responses are never cached.
		HttpUtils.upload(url,params,new ResponseCallback(responseListener,url,0l));
	}
	
	@Override
	public void download(String saveFileUrl, Map<String, String> params,
			String filePath, ResponseListener responseListener) {
	    // The filePath constructor leaves cacheValidTime at 0, so downloads never write to the
	    // cache.
	    HttpUtils.download(saveFileUrl,params, new ResponseCallback(responseListener,saveFileUrl,filePath));
	}
	
	
	@Override
	public CacheResult readFromCache(String url,long cacheValidTime) {
		CacheResult cacheResult = new CacheResult();
		// Expects a two-element array: a millisecond timestamp first, then the stored body.
		String cacheStr[] = DiskCacheUtils.readDataFromDiskCache(url);
		String expiresTime = cacheStr[0];
		String cachedData = cacheStr[1];
		// cacheValidTime is in seconds. With a stored 1,000,000, now 1,090,000 and cacheValidTime
		// 60: 90,000 ms elapsed is more than 60,000, so the entry is stale.
		if (TextUtils.isEmpty(expiresTime) || !TextUtils.isDigitsOnly(expiresTime)
				||System.currentTimeMillis() - Long.parseLong(expiresTime) > 1000L*cacheValidTime){
			cacheResult.valid = false;
		}
		// Data is parsed even when stale, so cacheData may be set while valid is false; callers
		// must check valid. Unparseable data always forces valid to false.
		if (!TextUtils.isEmpty(cachedData)){
			try {
				JSONObject jsonObject = new JSONObject(cachedData);
				cacheResult.cacheData = jsonObject;
			} catch (JSONException e) {
				cacheResult.valid = false;
				LogUtils.e("读取URL"+url+"的缓存失败！");
				LogUtils.e(e);
			}
		}
		return cacheResult;
	}
	
	@Override
	public boolean writeToCache(final String url, final String data) {
		// Returns true before the write has run; a failed write is only logged.
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				if(!DiskCacheUtils.writeDataToDiskCache(url, data)){
					LogUtils.e("缓存数据失败！URL--->>>"+url);
				}
			}
		});
		return true;
	}
	
	@Override
	public boolean writeToCache(final String url, JSONObject data) {
		return writeToCache(url, data.toString());
	}
	
	/**
	 * 在主线程中处理返回结果
	 * @param listener
	 * @param loadResult
	 */
	private void dispatchResultToUIThread(final ResponseListener listener,final LoadResult loadResult){
		UIUtils.runInMainThread(new Runnable() {
			@Override
			public void run() {
				if (loadResult.getResultCode() == 1){
					listener.onSuccess(loadResult);
				}else{
					listener.onError(loadResult);
				}
			}
		});
	}
	
	/**
	 * An inner class, so it can call the enclosing loader's writeToCache and
	 * dispatchResultToUIThread.
	 */
	class ResponseCallback  implements Callback {

		private String url;
		private ResponseListener listener;
		private long cacheValidTime;
		private String filePath;
	
		public ResponseCallback(ResponseListener listener,String url,
				long cacheValidTime) {
			this.listener = listener;
			this.url = url;
			this.cacheValidTime = cacheValidTime;
		}
		
		public ResponseCallback(ResponseListener listener, String url, String filePath) {
			this.listener = listener;
			this.url = url;
			this.filePath = filePath;
		}

		@Override
		public void onFailure(Request request, IOException e) {
			String url = request.urlString();
			// A timeout yields code 3 with no exception attached; any other IOException yields
			// code 2 carrying e.
			if (e instanceof SocketTimeoutException){
				LoadResult loadResult = new LoadResult((short) 3,url);
				loadResult.setUrl(url);
				dispatchResultToUIThread(listener, loadResult);
			}else{
				LoadResult loadResult = new LoadResult((short) 2,url,e);
				dispatchResultToUIThread(listener, loadResult);
			}
		}
		
		@Override
		public void onResponse(Response response) throws IOException {
			if (response.isSuccessful()){
				// The subtype decides the handling: JSON is parsed and delivered, while
				// octet-stream is written to filePath. Any other type, or none, is closed and
				// delivered as a failure.
				MediaType contentType = response.body().contentType();
				String subtype = contentType == null ? null : contentType.subtype();
				if ("json".equals(subtype)){//判断返回数据类型是JSON
					dispatchJsonResult(response);
				}else if("octet-stream".equals(subtype)){//判断返回数据类型是文件
					if (TextUtils.isEmpty(filePath)){
						throw new IllegalArgumentException("文件保存路径不能为空！");
					}
					FileUtils.writeFile(response.body().byteStream(), filePath, true);
				}else{
					response.body().close();
					dispatchResultToUIThread(listener, new LoadResult((short) 2,url));
				}
			}else{
				// A non-2xx reply yields code 2 with the HTTP status attached for the listener.
				LoadResult loadResult = new LoadResult((short) 2,url);
				loadResult.setStatusCode(response.code());
				dispatchResultToUIThread(listener, loadResult);
			}
		}

		private void dispatchJsonResult(Response response){
			JSONObject jsonObject = null;
			String content = null;
			try {
				// string() consumes the body, so it is read once. A read or parse failure leaves
				// jsonObject null and takes the error branch.
				content = response.body().string();
				jsonObject = new JSONObject(content);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (null != jsonObject) {
				// The raw body is cached only after it parsed, so malformed replies never enter
				// the cache.
				if (cacheValidTime > 0){//缓存数据
					writeToCache(url, content);
				}
				LoadResult loadResult = new LoadResult((short) 1,url, jsonObject);
				dispatchResultToUIThread(listener, loadResult);
			}else{
				LogUtils.e("请求成功，解析返回数据失败! body content: " +content);
				LoadResult loadResult = new LoadResult((short) 2,url);
				loadResult.setMessage("解析数据失败！");
				dispatchResultToUIThread(listener, loadResult);
			}
		}
	}
	
}
