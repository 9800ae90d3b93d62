/*
 * Adapts UCGameSDK to the SdkClient contract. Each entry point receives a JSON string, parses it
 * on the caller's thread, and then posts the SDK call to the UI thread through _context.
 * Initialisation must come first: its success callback starts the main activity. Login and
 * purchase results go back to native code as JSON through SdkHelper on the Cocos2dx GL thread,
 * tagged with getPlatformId(). The float button (toolbar) is created and shown after a successful
 * login and destroyed just before the process is killed on exit.
 */
package sdk.platform;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkClientUCImpl extends SdkClient {

    @Override
    protected int getPlatformId() {
        // This id is sent as the first argument of every nativeOnLoginResult and nativeOnBuyResult
        // call in this class.
        return 10002;
    }

    @Override
    protected void initSdk(String param, final Intent mainActivityIntent) {
        try {
            // A missing key or a wrong type throws JSONException, which is rethrown unchecked.
            // Values are copied into finals before posting, so a bad param fails on the caller's
            // thread before any SDK call.
            JSONObject json = new JSONObject(param);
            final int cpId = json.getInt("cpId");
            final int gameId = json.getInt("gameId");
            final int serverId = json.getInt("serverId");
            final boolean isDebug = json.getBoolean("isDebug");

            _context.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    initSdkImpl(cpId, gameId, serverId, isDebug, mainActivityIntent);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private void initSdkImpl(final int cpId, final int gameId, final int serverId, final boolean isDebug,
            final Intent mainActivityIntent) {
        try {
            System.out.println("is debug: " + isDebug);
            GameParamInfo gpi = new GameParamInfo();
            gpi.setCpId(cpId);
            gpi.setGameId(gameId);
            gpi.setServerId(serverId);
            gpi.setFeatureSwitch(new FeatureSwitch(true, false));
            // Orientation and login UI style are set before initSDK so that they are already in
            // place when the SDK initialises.
            UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
            UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
            UCGameSDK.defaultSDK().initSDK(_context, UCLogLevel.ERROR, isDebug, gpi, new UCCallbackListener<String>() {

                @Override
                public void callback(int code, String msg) {
                    printLog("init result: code=" + code + ", msg=" + msg + ", isDebug=" + isDebug);
                    // On code 0 the game activity is started and the loader finishes, so it drops
                    // out of the back stack. Code -100 shows a blocking dialog. Any other code is
                    // only logged.
                    if (code == 0) {
                        _context.startActivity(mainActivityIntent);
                        _context.finish();
                    } else if (code == -100) {
                        AlertDialog.Builder ab = new AlertDialog.Builder(_context);
                        ab.setMessage("初始化失败");
                        ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog's only button ends the process, so there is no retry
                                // path after this failure.
                                System.exit(0);
                            }
                        });
                        ab.show();
                    }
                }
            });
        } catch (UCCallbackListenerNullException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void callLogin(String param) {
        _context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                printLog("login result: callLogin");
                callLoginImpl();
            }
        });
    }

    private void callLoginImpl() {
        // This posts again to the UI thread even though callLogin already runs it there, so the
        // login call happens on a later UI-thread pass.
        _context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {

                        public void callback(final int code, String msg) {
                            printLog("login result: code=" + code + ", msg=" + msg);
                            // On success the float button is created and shown before native code
                            // is told. The sid is read from the SDK after login and sent together
                            // with code SUCCESS.
                            if (code == 0) {
                                createToolBar();
                                showToolBar();
                                String sid = UCGameSDK.defaultSDK().getSid();
                                final String param = JsonParamUtil.create("code", "SUCCESS", "sid", sid);
                                // Native callbacks are queued on the Cocos2dx GL thread rather
                                // than called from the SDK's callback thread.
                                getCocos2dxContext().runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SdkHelper.nativeOnLoginResult(getPlatformId(), param);
                                    }
                                });
                            } else {
                                // Every non-zero code is reported as FAIL with no sid, so native
                                // code cannot tell failure reasons apart.
                                final String param = JsonParamUtil.create("code", "FAIL");
                                getCocos2dxContext().runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SdkHelper.nativeOnLoginResult(getPlatformId(), param);
                                    }
                                });
                            }
                        }
                    };
                    UCGameSDK.defaultSDK().login(_context, loginCallbackListener);
                } catch (UCCallbackListenerNullException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Override
    protected void callExit(String param) {
        printLog("exit UCSDK");
        _context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                callExitImpl();
            }
        });
    }

    private void callExitImpl() {
        UCGameSDK.defaultSDK().exitSDK(_context, new UCCallbackListener<String>() {

            @Override
            public void callback(int code, String msg) {
                printLog("exit result: code=" + code + ", msg=" + msg);
                // Only code -702 removes the float button and kills the process. For any other
                // code the result is only logged and the game keeps running.
                if (-702 == code) {
                	destroyToolBar();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    @Override
    protected void callBuy(String param) {
        printLog("buy result: code = " + param);
        try {
            JSONObject json = new JSONObject(param);
            final String roleId = json.getString("roleId");
            final String roleName = json.getString("roleName");
            final String productId = json.getString("productId");
            final String serverId = json.getString("serverId");
            // price is read as a double and narrowed to float when posted. For example, 6.0 stays
            // exact, while 0.1 becomes the nearest float.
            final double price = json.getDouble("price");
            
            _context.runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                    callBuyImpl(roleId, roleName, productId, serverId, (float)price);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    
    private void callBuyImpl(final String roleId, final String roleName, final String productId, final String serverId, final float price) {
        PaymentInfo payInfo = new PaymentInfo();
        payInfo.setAllowContinuousPay(true);// 多次充值
        payInfo.setRoleId(roleId);
        payInfo.setRoleName(roleName);
        // Joins serverId, roleId and productId with underscores. For example, serverId "3", roleId
        // "1001" and productId "gem60" give "3_1001_gem60".
        payInfo.setCustomInfo(serverId + "_" + roleId + "_" + productId);
        payInfo.setAmount(price);
        
        try {
            UCGameSDK.defaultSDK().pay(_context, payInfo, new UCCallbackListener<OrderInfo>() {
                
                @Override
                public void callback(int code, OrderInfo orderInfo) {
                    printLog("buy result: code = " + code);
                    if (code == 0) {
                        // cash comes from the SDK's order amount rather than the requested price.
                        // productId is echoed from the request so native code can match the result
                        // to it.
                        final String param = JsonParamUtil.create("code", "SUCCESS", "cash", orderInfo.getOrderAmount(), "productId", productId);
                        getCocos2dxContext().runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                SdkHelper.nativeOnBuyResult(getPlatformId(), param);
                            }
                        });
                    } else {
                        // Any non-zero pay code is reported as FAIL without a productId.
                        final String param = JsonParamUtil.create("code", "FAIL");
                        getCocos2dxContext().runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                SdkHelper.nativeOnBuyResult(getPlatformId(), param);
                            }
                        });
                    }
                }
            });
        } catch (UCCallbackListenerNullException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    protected void createToolBar() {
    	// Unlike show and hide, creation runs on the caller's thread. Its only call in this class
    	// comes from the login callback.
    	createToolBarImpl();
    }
    
    private void createToolBarImpl() {
    	try {
			UCGameSDK.defaultSDK().createFloatButton(_context, new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg) {
					printLog("createToolBar result: code=" + code + ",  msg=" + msg);
					// Codes -700 and -701 are only logged. No state changes and nothing is sent to
					// native code.
					if(code == -700) {
						printLog("SDK open");
					} else if(code == -701) {
						printLog("SDK close");
					}
				}
			});
		} catch (UCCallbackListenerNullException e) {
			// Creation errors are printed rather than rethrown, so a failed float button does not
			// interrupt the login result that follows.
			e.printStackTrace();
		} catch (UCFloatButtonCreateException e) {
			e.printStackTrace();
		}
    }

    @Override
    protected void showToolBar() {
    	_context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showToolBarImpl();
			}
		});
    }
    
    private void showToolBarImpl() {
    	try {
			System.out.println("showToolBar");
			// Hiding uses the same call with the same position arguments and false, so show and
			// hide differ only in the last flag.
			UCGameSDK.defaultSDK().showFloatButton(_context, 100.0, 50.0, true);
		} catch (UCCallbackListenerNullException e) {
			throw new RuntimeException(e);
		}
    }

    @Override
    protected void hideToolBar() {
    	_context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideToolBarImpl();
			}
		});
    }
    
    private void hideToolBarImpl() {
    	try {
			System.out.println("hideToolBar");
			UCGameSDK.defaultSDK().showFloatButton(_context, 100.0, 50.0, false);
		} catch (UCCallbackListenerNullException e) {
			throw new RuntimeException(e);
		}
    }
    
    @Override
    protected void destroyToolBar() {
    	// This runs on the caller's thread. In this class it is called from the exit callback just
    	// before the process is killed.
    	UCGameSDK.defaultSDK().destoryFloatButton(_context);
    }
    
    @Override
    protected void submitExtendData(String param) {
        printLog("submit data : ");
        try {
            JSONObject json = new JSONObject(param);
            final String roleId = json.getString("roleId");
            final String roleName = json.getString("roleName");
            final String roleLevel = json.getString("roleLevel");
            // zoneId is read as an int, while the other fields are read as strings. A missing key
            // throws before anything is posted.
            final int zoneId = json.getInt("zoneId");
            final String zoneName = json.getString("zoneName");
            _context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    submitExtendDataImpl(roleId, roleName, roleLevel, zoneId, zoneName);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    
    private void submitExtendDataImpl(final String roleId, final String roleName,
            final String roleLevel, int zoneId, final String zoneName) {
        try {

            /**
             * 用户基本信息 roleId String 用户当前角色ID ，不能为空 roleName String 用户当前游戏角色名称，不能为空
             * roleLevel String 用户当前角色的游戏等级，不能为空 zoneId int 用户当前登录的游戏区服ID，必须为数值，不能为空
             * zoneName String 用户当前登录的游戏区服名称，不能为空
             */
            JSONObject jsonExData = new JSONObject();
            jsonExData.put("roleId", roleId);
            jsonExData.put("roleName", roleName);
            jsonExData.put("roleLevel", roleLevel);
            jsonExData.put("zoneId", zoneId);
            jsonExData.put("zoneName", zoneName);
            printLog("submit data : " + jsonExData.toString());
            // The role data is submitted under the "loginGameRole" key. Any exception here,
            // including from put, is rethrown unchecked on the UI thread.
            UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
