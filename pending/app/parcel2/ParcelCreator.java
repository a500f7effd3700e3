package app.parcel2;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.location.LocationRequest;

import readers.ParcelReader;

import location.ResolveRequest;
import location.CheckoutStep;
import location.CheckoutFragment;
import location.OrderDao;
import location.CheckoutConfig;
import location.LocationUpdateRequest;
import location.LocationSettingsRequest;
import location.CheckoutDetails;

import java.util.ArrayList;
import java.util.List;

import common.AccountConfig;
import common.PaymentOptionsObserver;
import common.TokenRequest;
import common.ConnectionResult;
import common.Feature;

import writers.PriceFormatter;

import service.EmailActionMapping;
import service.PaymentAvailabilityCallback;
import service.BrowseFragment;
import service.LaunchRequest;
import service.TransactionInfo;
import service.ViewConfig;
import service.ObserverCallback;
import service.AccountRequest;
import service.SessionRequest;

import consent.ConsentItem;
import holders.IntentHolder;
import holders.BinderHolder;
import session.ParcelSession;

import payload.BytesPayload;
import payload.BytesMessage;
import payload.BytesRecord;

public final class ParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator reads and allocates.
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int type = this.type;
        Status status = null;
        PendingIntent pendingIntent = null;
        Bundle attributes = null;
        Account account = null;
        Intent intent = null;
        GoogleSignInAccount signInAccount = null;
        ArrayList products = null;
        byte[] attrs = null;
        String code = null;
        int checksum = 0;
        switch (type) {
            case 0 : {
                int intentValue = ParcelReader.readObjectEnd(parcel);
                ArrayList scopes = null;
                Account selectedAccount = null;
                String lineAddress2 = null;
                String lineAddress4 = null;
                String otherPlatformId = null;
                int versionCode = 0;
                boolean forceRefreshToken = false;
                boolean hasSelectAccount = false;
                boolean hasRequestServerAuthCode = false;
                while (parcel.dataPosition() < intentValue) {
                    int parcelPosition = parcel.readInt();
                    switch ((char)parcelPosition) {
                        case 1 :
                            versionCode = ParcelReader.readInt(parcel, parcelPosition);
                            break;
                        case 2 :
                            scopes = ParcelReader.readTypedList(parcel, parcelPosition, Scope.CREATOR);
                            break;
                        case 3 :
                            selectedAccount = (Account)ParcelReader.readParcelable(parcel, parcelPosition, Account.CREATOR);
                            break;
                        case 4 :
                            forceRefreshToken = ParcelReader.readBoolean(parcel, parcelPosition);
                            break;
                        case 5 :
                            hasSelectAccount = ParcelReader.readBoolean(parcel, parcelPosition);
                            break;
                        case 6 :
                            hasRequestServerAuthCode = ParcelReader.readBoolean(parcel, parcelPosition);
                            break;
                        case 7 :
                            lineAddress2 = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 8 :
                            lineAddress4 = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 9 :
                            products = ParcelReader.readTypedList(parcel, parcelPosition, ConsentItem.CREATOR);
                            break;
                        case 10:
                            otherPlatformId = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        default:
                            ParcelReader.skipField(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, intentValue);
                return new GoogleSignInOptions(versionCode, scopes, selectedAccount, forceRefreshToken, hasSelectAccount, hasRequestServerAuthCode, lineAddress2, lineAddress4, GoogleSignInOptions.f(products), otherPlatformId);
            }
            case 1 : {
                int end = ParcelReader.readObjectEnd(parcel);
                String emailString = "";
                String otherPlatformId = "";
                while (parcel.dataPosition() < end) {
                    int parcelPosition = parcel.readInt();
                    char c = (char)parcelPosition;
                    if (c != '\004') {
                        if (c != '\007') {
                            if (c != '\b') {
                                ParcelReader.skipField(parcel, parcelPosition);
                            } else {
                                otherPlatformId = ParcelReader.readString(parcel, parcelPosition);
                            }
                        } else {
                            signInAccount = (GoogleSignInAccount)ParcelReader.readParcelable(parcel, parcelPosition, GoogleSignInAccount.CREATOR);
                        }
                    } else {
                        emailString = ParcelReader.readString(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SignInAccount(emailString, signInAccount, otherPlatformId);
            }
            case 2 : {
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int parcelPosition = parcel.readInt();
                    if ((char)parcelPosition != '\001') {
                        ParcelReader.skipField(parcel, parcelPosition);
                    } else {
                        intent = (Intent)ParcelReader.readParcelable(parcel, parcelPosition, Intent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new IntentHolder(intent);
            }
            case 3 : {
                IBinder strongBinder = parcel.readStrongBinder();
                return new BinderHolder(strongBinder);
            }
            case 4 : {
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int parcelPosition = parcel.readInt();
                    char c = (char)parcelPosition;
                    if (c != '\001') {
                        if (c != '\002') {
                            ParcelReader.skipField(parcel, parcelPosition);
                        } else {
                            code = ParcelReader.readString(parcel, parcelPosition);
                        }
                    } else {
                        checksum = ParcelReader.readInt(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new Scope(checksum, code);
            }
            case 5 : {
                int intentValue = ParcelReader.readObjectEnd(parcel);
                String statusMessage = null;
                PendingIntent statusIntent = null;
                ConnectionResult connectionResult = null;
                int versionCode = 0;
                int statusCode = 0;
                while (parcel.dataPosition() < intentValue) {
                    int parcelPosition = parcel.readInt();
                    char c = (char)parcelPosition;
                    if (c != '\001') {
                        if (c != '\002') {
                            if (c != '\003') {
                                if (c != '\004') {
                                    if (c != 1000) {
                                        ParcelReader.skipField(parcel, parcelPosition);
                                    } else {
                                        versionCode = ParcelReader.readInt(parcel, parcelPosition);
                                    }
                                } else {
                                    connectionResult = (ConnectionResult)ParcelReader.readParcelable(parcel, parcelPosition, ConnectionResult.CREATOR);
                                }
                            } else {
                                statusIntent = (PendingIntent)ParcelReader.readParcelable(parcel, parcelPosition, PendingIntent.CREATOR);
                            }
                        } else {
                            statusMessage = ParcelReader.readString(parcel, parcelPosition);
                        }
                    } else {
                        statusCode = ParcelReader.readInt(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, intentValue);
                return new Status(versionCode, statusCode, statusMessage, statusIntent, connectionResult);
            }
            case 6 : {
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int parcelPosition = parcel.readInt();
                    char c = (char)parcelPosition;
                    if (c != '\001') {
                        if (c != '\002') {
                            ParcelReader.skipField(parcel, parcelPosition);
                        } else {
                            code = ParcelReader.readString(parcel, parcelPosition);
                        }
                    } else {
                        checksum = ParcelReader.readInt(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new EmailActionMapping(checksum, code);
            }
            case 7 : {
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int parcelPosition = parcel.readInt();
                    char c = (char)parcelPosition;
                    if (c != '\001') {
                        if (c != '\002') {
                            ParcelReader.skipField(parcel, parcelPosition);
                        } else {
                            products = ParcelReader.readTypedList(parcel, parcelPosition, TransactionInfo.CREATOR);
                        }
                    } else {
                        checksum = ParcelReader.readInt(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ObserverCallback(checksum, products);
            }
            case 8 : {
                int end = ParcelReader.readObjectEnd(parcel);
                long productId = 0L;
                long expDate = 0L;
                String serial = null;
                String amount = null;
                int startupCode = 0;
                int bpdId = 0;
                int storeId = 0;
                int shiftId = 0;
                int teamId = -1;
                while (parcel.dataPosition() < end) {
                    int parcelPosition = parcel.readInt();
                    switch ((char)parcelPosition) {
                        case 1 :
                            startupCode = ParcelReader.readInt(parcel, parcelPosition);
                            break;
                        case 2 :
                            bpdId = ParcelReader.readInt(parcel, parcelPosition);
                            break;
                        case 3 :
                            storeId = ParcelReader.readInt(parcel, parcelPosition);
                            break;
                        case 4 :
                            productId = ParcelReader.readLong(parcel, parcelPosition);
                            break;
                        case 5 :
                            expDate = ParcelReader.readLong(parcel, parcelPosition);
                            break;
                        case 6 :
                            serial = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 7 :
                            amount = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 8 :
                            shiftId = ParcelReader.readInt(parcel, parcelPosition);
                            break;
                        case 9 :
                            teamId = ParcelReader.readInt(parcel, parcelPosition);
                            break;
                        default:
                            ParcelReader.skipField(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new TransactionInfo(startupCode, bpdId, storeId, productId, expDate, serial, amount, shiftId, teamId);
            }
            case 9 : {
                int end = ParcelReader.readObjectEnd(parcel);
                GoogleSignInAccount googleAccount = null;
                int typeCode = 0;
                while (parcel.dataPosition() < end) {
                    int parcelPosition = parcel.readInt();
                    char c = (char)parcelPosition;
                    if (c != '\001') {
                        if (c != '\002') {
                            if (c != '\003') {
                                if (c != '\004') {
                                    ParcelReader.skipField(parcel, parcelPosition);
                                } else {
                                    googleAccount = (GoogleSignInAccount)ParcelReader.readParcelable(parcel, parcelPosition, GoogleSignInAccount.CREATOR);
                                }
                            } else {
                                typeCode = ParcelReader.readInt(parcel, parcelPosition);
                            }
                        } else {
                            account = (Account)ParcelReader.readParcelable(parcel, parcelPosition, Account.CREATOR);
                        }
                    } else {
                        checksum = ParcelReader.readInt(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new AccountRequest(checksum, account, typeCode, googleAccount);
            }
            case 10 : {
                int intentValue = ParcelReader.readObjectEnd(parcel);
                IBinder accountBinder = null;
                ConnectionResult connectionResult = null;
                int terminalId = 0;
                boolean accountSaved = false;
                boolean accountState = false;
                while (parcel.dataPosition() < intentValue) {
                    int parcelPosition = parcel.readInt();
                    char c = (char)parcelPosition;
                    if (c != '\001') {
                        if (c != '\002') {
                            if (c != '\003') {
                                if (c != '\004') {
                                    if (c != '\005') {
                                        ParcelReader.skipField(parcel, parcelPosition);
                                    } else {
                                        accountState = ParcelReader.readBoolean(parcel, parcelPosition);
                                    }
                                } else {
                                    accountSaved = ParcelReader.readBoolean(parcel, parcelPosition);
                                }
                            } else {
                                connectionResult = (ConnectionResult)ParcelReader.readParcelable(parcel, parcelPosition, ConnectionResult.CREATOR);
                            }
                        } else {
                            accountBinder = ParcelReader.readBinder(parcel, parcelPosition);
                        }
                    } else {
                        terminalId = ParcelReader.readInt(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, intentValue);
                return new SessionRequest(terminalId, accountBinder, connectionResult, accountSaved, accountState);
            }
            case 11 : {
                int end = ParcelReader.readObjectEnd(parcel);
                int versionCode = 0;
                int firstValue = 0;
                int secondValue = 0;
                boolean primaryFlag = false;
                boolean secondaryFlag = false;
                while (parcel.dataPosition() < end) {
                    int parcelPosition = parcel.readInt();
                    char c = (char)parcelPosition;
                    if (c != '\001') {
                        if (c != '\002') {
                            if (c != '\003') {
                                if (c != '\004') {
                                    if (c != '\005') {
                                        ParcelReader.skipField(parcel, parcelPosition);
                                    } else {
                                        secondValue = ParcelReader.readInt(parcel, parcelPosition);
                                    }
                                } else {
                                    firstValue = ParcelReader.readInt(parcel, parcelPosition);
                                }
                            } else {
                                secondaryFlag = ParcelReader.readBoolean(parcel, parcelPosition);
                            }
                        } else {
                            primaryFlag = ParcelReader.readBoolean(parcel, parcelPosition);
                        }
                    } else {
                        versionCode = ParcelReader.readInt(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ViewConfig(versionCode, firstValue, secondValue, primaryFlag, secondaryFlag);
            }
            case 12 : {
                int end = ParcelReader.readObjectEnd(parcel);
                Feature[] features = null;
                PaymentAvailabilityCallback availabilityCallback = null;
                int requestCode = 0;
                while (parcel.dataPosition() < end) {
                    int parcelPosition = parcel.readInt();
                    char c = (char)parcelPosition;
                    if (c != '\001') {
                        if (c != '\002') {
                            if (c != '\003') {
                                if (c != '\004') {
                                    ParcelReader.skipField(parcel, parcelPosition);
                                } else {
                                    availabilityCallback = (PaymentAvailabilityCallback)ParcelReader.readParcelable(parcel, parcelPosition, PaymentAvailabilityCallback.CREATOR);
                                }
                            } else {
                                requestCode = ParcelReader.readInt(parcel, parcelPosition);
                            }
                        } else {
                            features = (Feature[])ParcelReader.readTypedArray(parcel, parcelPosition, Feature.CREATOR);
                        }
                    } else {
                        attributes = ParcelReader.readBundle(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LaunchRequest(attributes, features, requestCode, availabilityCallback);
            }
            case 13 : {
                int transactionId = ParcelReader.readObjectEnd(parcel);
                ViewConfig viewConfig = null;
                int[] ids = null;
                int[] otherIds = null;
                boolean values = false;
                boolean allow = false;
                int idCount = 0;
                while (parcel.dataPosition() < transactionId) {
                    int parcelPosition = parcel.readInt();
                    switch ((char)parcelPosition) {
                        case 1 :
                            viewConfig = (ViewConfig)ParcelReader.readParcelable(parcel, parcelPosition, ViewConfig.CREATOR);
                            break;
                        case 2 :
                            values = ParcelReader.readBoolean(parcel, parcelPosition);
                            break;
                        case 3 :
                            allow = ParcelReader.readBoolean(parcel, parcelPosition);
                            break;
                        case 4 :
                            ids = ParcelReader.readIntArray(parcel, parcelPosition);
                            break;
                        case 5 :
                            idCount = ParcelReader.readInt(parcel, parcelPosition);
                            break;
                        case 6 :
                            otherIds = ParcelReader.readIntArray(parcel, parcelPosition);
                            break;
                        default:
                            ParcelReader.skipField(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, transactionId);
                return new PaymentAvailabilityCallback(viewConfig, values, allow, ids, idCount, otherIds);
            }
            case 14 : {
                int transactionId = ParcelReader.readObjectEnd(parcel);
                Scope[] permissions = BrowseFragment.DEFAULT_PERMISSIONS;
                Bundle extras = new Bundle();
                Feature[] apiFeatures = BrowseFragment.DEFAULT_FEATURES;
                Feature[] features = apiFeatures;
                String lineAddress2 = null;
                IBinder iBinder = null;
                Account account2 = null;
                String locale = null;
                int page = 0;
                int namespace = 0;
                int elements = 0;
                boolean forceRefreshToken = false;
                int requestCode = 0;
                boolean hasSelectAccount = false;
                while (parcel.dataPosition() < transactionId) {
                    int parcelPosition = parcel.readInt();
                    switch ((char)parcelPosition) {
                        case 1 :
                            page = ParcelReader.readInt(parcel, parcelPosition);
                            break;
                        case 2 :
                            namespace = ParcelReader.readInt(parcel, parcelPosition);
                            break;
                        case 3 :
                            elements = ParcelReader.readInt(parcel, parcelPosition);
                            break;
                        case 4 :
                            lineAddress2 = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 5 :
                            iBinder = ParcelReader.readBinder(parcel, parcelPosition);
                            break;
                        case 6 :
                            permissions = (Scope[])ParcelReader.readTypedArray(parcel, parcelPosition, Scope.CREATOR);
                            break;
                        case 7 :
                            extras = ParcelReader.readBundle(parcel, parcelPosition);
                            break;
                        case 8 :
                            account2 = (Account)ParcelReader.readParcelable(parcel, parcelPosition, Account.CREATOR);
                            break;
                        case 10 :
                            apiFeatures = (Feature[])ParcelReader.readTypedArray(parcel, parcelPosition, Feature.CREATOR);
                            break;
                        case 11 :
                            features = (Feature[])ParcelReader.readTypedArray(parcel, parcelPosition, Feature.CREATOR);
                            break;
                        case 12 :
                            forceRefreshToken = ParcelReader.readBoolean(parcel, parcelPosition);
                            break;
                        case 13 :
                            requestCode = ParcelReader.readInt(parcel, parcelPosition);
                            break;
                        case 14 :
                            hasSelectAccount = ParcelReader.readBoolean(parcel, parcelPosition);
                            break;
                        case 15 :
                            locale = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        default:
                            ParcelReader.skipField(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, transactionId);
                return new BrowseFragment(page, namespace, elements, lineAddress2, iBinder, permissions, extras, account2, apiFeatures, features, forceRefreshToken, requestCode, hasSelectAccount, locale);
            }
            case 15 : {
                int end = ParcelReader.readObjectEnd(parcel);
                String errorMessage = null;
                int statusCode = 0;
                while (parcel.dataPosition() < end) {
                    int parcelPosition = parcel.readInt();
                    char c = (char)parcelPosition;
                    if (c != '\001') {
                        if (c != '\002') {
                            if (c != '\003') {
                                if (c != '\004') {
                                    ParcelReader.skipField(parcel, parcelPosition);
                                } else {
                                    errorMessage = ParcelReader.readString(parcel, parcelPosition);
                                }
                            } else {
                                pendingIntent = (PendingIntent)ParcelReader.readParcelable(parcel, parcelPosition, PendingIntent.CREATOR);
                            }
                        } else {
                            statusCode = ParcelReader.readInt(parcel, parcelPosition);
                        }
                    } else {
                        checksum = ParcelReader.readInt(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ConnectionResult(checksum, statusCode, pendingIntent, errorMessage);
            }
            case 16 : {
                int transactionId = ParcelReader.readObjectEnd(parcel);
                long version = -1L;
                while (parcel.dataPosition() < transactionId) {
                    int parcelPosition = parcel.readInt();
                    char c = (char)parcelPosition;
                    if (c != '\001') {
                        if (c != '\002') {
                            if (c != '\003') {
                                ParcelReader.skipField(parcel, parcelPosition);
                            } else {
                                version = ParcelReader.readLong(parcel, parcelPosition);
                            }
                        } else {
                            checksum = ParcelReader.readInt(parcel, parcelPosition);
                        }
                    } else {
                        code = ParcelReader.readString(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, transactionId);
                return new Feature(checksum, version, code);
            }
            case 17 : {
                int end = ParcelReader.readObjectEnd(parcel);
                String configName = null;
                IBinder callbackBinder = null;
                boolean enabled = false;
                boolean visible = false;
                boolean allPaymentMethods = false;
                boolean saveAddress = false;
                while (parcel.dataPosition() < end) {
                    int parcelPosition = parcel.readInt();
                    switch ((char)parcelPosition) {
                        case 1 :
                            configName = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 2 :
                            enabled = ParcelReader.readBoolean(parcel, parcelPosition);
                            break;
                        case 3 :
                            visible = ParcelReader.readBoolean(parcel, parcelPosition);
                            break;
                        case 4 :
                            callbackBinder = ParcelReader.readBinder(parcel, parcelPosition);
                            break;
                        case 5 :
                            allPaymentMethods = ParcelReader.readBoolean(parcel, parcelPosition);
                            break;
                        case 6 :
                            saveAddress = ParcelReader.readBoolean(parcel, parcelPosition);
                            break;
                        default:
                            ParcelReader.skipField(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new AccountConfig(configName, enabled, visible, callbackBinder, allPaymentMethods, saveAddress);
            }
            case 18 : {
                int end = ParcelReader.readObjectEnd(parcel);
                int optionCount = 0;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int parcelPosition = parcel.readInt();
                    char c = (char)parcelPosition;
                    if (c != '\001') {
                        if (c != '\002') {
                            if (c != '\003') {
                                if (c != '\004') {
                                    ParcelReader.skipField(parcel, parcelPosition);
                                } else {
                                    optionCount = ParcelReader.readInt(parcel, parcelPosition);
                                }
                            } else {
                                checksum = ParcelReader.readInt(parcel, parcelPosition);
                            }
                        } else {
                            code = ParcelReader.readString(parcel, parcelPosition);
                        }
                    } else {
                        enabled = ParcelReader.readBoolean(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PaymentOptionsObserver(checksum, optionCount, code, enabled);
            }
            case 19 : {
                int end = ParcelReader.readObjectEnd(parcel);
                IBinder tokenBinder = null;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int parcelPosition = parcel.readInt();
                    char c = (char)parcelPosition;
                    if (c != '\001') {
                        if (c != '\002') {
                            if (c != '\003') {
                                if (c != '\004') {
                                    ParcelReader.skipField(parcel, parcelPosition);
                                } else {
                                    enabled = ParcelReader.readBoolean(parcel, parcelPosition);
                                }
                            } else {
                                checksum = ParcelReader.readBoolean(parcel, parcelPosition) ? 1 : 0;
                            }
                        } else {
                            tokenBinder = ParcelReader.readBinder(parcel, parcelPosition);
                        }
                    } else {
                        code = ParcelReader.readString(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new TokenRequest(code, tokenBinder, checksum != 0, enabled);
            }
            case 20 : {
                int end = ParcelReader.readObjectEnd(parcel);
                String merchantId = null;
                String assetId = null;
                String deviceId = null;
                String created = null;
                String expireAt = null;
                String currency = null;
                String amount = null;
                String card = null;
                String signature = null;
                String statusText = null;
                String receipt = null;
                String storeId = null;
                String cashierId = null;
                String terminalName = null;
                boolean entryType = false;
                while (parcel.dataPosition() < end) {
                    int parcelPosition = parcel.readInt();
                    switch ((char)parcelPosition) {
                        case 2 :
                            merchantId = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 3 :
                            assetId = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 4 :
                            deviceId = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 5 :
                            created = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 6 :
                            expireAt = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 7 :
                            currency = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 8 :
                            amount = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 9 :
                            card = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 10 :
                            signature = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 11 :
                            statusText = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 12 :
                            receipt = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 13 :
                            storeId = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 14 :
                            entryType = ParcelReader.readBoolean(parcel, parcelPosition);
                            break;
                        case 15 :
                            cashierId = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 16 :
                            terminalName = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        default:
                            ParcelReader.skipField(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new UserAddress(merchantId, assetId, deviceId, created, expireAt, currency, amount, card, signature, statusText, receipt, storeId, entryType, cashierId, terminalName);
            }
            case 21 : {
                int transactionId = ParcelReader.readObjectEnd(parcel);
                IBinder locationBinder = null;
                IBinder callbackBinder = null;
                PendingIntent callbackIntent = null;
                String tag = null;
                String label = null;
                int requestType = 0;
                while (parcel.dataPosition() < transactionId) {
                    int parcelPosition = parcel.readInt();
                    switch ((char)parcelPosition) {
                        case 1 :
                            requestType = ParcelReader.readInt(parcel, parcelPosition);
                            break;
                        case 2 :
                            locationBinder = ParcelReader.readBinder(parcel, parcelPosition);
                            break;
                        case 3 :
                            callbackBinder = ParcelReader.readBinder(parcel, parcelPosition);
                            break;
                        case 4 :
                            callbackIntent = (PendingIntent)ParcelReader.readParcelable(parcel, parcelPosition, PendingIntent.CREATOR);
                            break;
                        case 5 :
                            tag = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 6 :
                            label = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        default:
                            ParcelReader.skipField(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, transactionId);
                return new ResolveRequest(requestType, locationBinder, callbackBinder, callbackIntent, tag, label);
            }
            case 22 : {
                int transactionId = ParcelReader.readObjectEnd(parcel);
                long timeScoped = Long.MAX_VALUE;
                LocationRequest locationRequest = null;
                ArrayList mappings = null;
                String accountName = null;
                String deviceEnv = null;
                boolean firstOption = false;
                boolean secondOption = false;
                boolean thirdOption = false;
                boolean fourthOption = false;
                while (parcel.dataPosition() < transactionId) {
                    int parcelPosition = parcel.readInt();
                    char c = (char)parcelPosition;
                    if (c != '\001') {
                        if (c != '\005') {
                            switch (c) {
                                case '\b' :
                                    firstOption = ParcelReader.readBoolean(parcel, parcelPosition);
                                    break;
                                case '\t' :
                                    secondOption = ParcelReader.readBoolean(parcel, parcelPosition);
                                    break;
                                case '\n' :
                                    accountName = ParcelReader.readString(parcel, parcelPosition);
                                    break;
                                case '\u000b' :
                                    thirdOption = ParcelReader.readBoolean(parcel, parcelPosition);
                                    break;
                                case '\f' :
                                    fourthOption = ParcelReader.readBoolean(parcel, parcelPosition);
                                    break;
                                case '\r' :
                                    deviceEnv = ParcelReader.readString(parcel, parcelPosition);
                                    break;
                                case '\u000e' :
                                    timeScoped = ParcelReader.readLong(parcel, parcelPosition);
                                    break;
                                default:
                                    ParcelReader.skipField(parcel, parcelPosition);
                            }
                        } else {
                            mappings = ParcelReader.readTypedList(parcel, parcelPosition, EmailActionMapping.CREATOR);
                        }
                    } else {
                        locationRequest = (LocationRequest)ParcelReader.readParcelable(parcel, parcelPosition, LocationRequest.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, transactionId);
                return new LocationUpdateRequest(locationRequest, mappings, firstOption, secondOption, accountName, thirdOption, fourthOption, deviceEnv, timeScoped);
            }
            case 23 : {
                int transactionId = ParcelReader.readObjectEnd(parcel);
                LocationUpdateRequest updateRequest = null;
                IBinder locationBinder = null;
                IBinder callbackBinder = null;
                PendingIntent callbackIntent = null;
                IBinder settingsBinder = null;
                String tag = null;
                int operation = 1;
                while (parcel.dataPosition() < transactionId) {
                    int parcelPosition = parcel.readInt();
                    switch ((char)parcelPosition) {
                        case 1 :
                            operation = ParcelReader.readInt(parcel, parcelPosition);
                            break;
                        case 2 :
                            updateRequest = (LocationUpdateRequest)ParcelReader.readParcelable(parcel, parcelPosition, LocationUpdateRequest.CREATOR);
                            break;
                        case 3 :
                            locationBinder = ParcelReader.readBinder(parcel, parcelPosition);
                            break;
                        case 4 :
                            callbackIntent = (PendingIntent)ParcelReader.readParcelable(parcel, parcelPosition, PendingIntent.CREATOR);
                            break;
                        case 5 :
                            callbackBinder = ParcelReader.readBinder(parcel, parcelPosition);
                            break;
                        case 6 :
                            settingsBinder = ParcelReader.readBinder(parcel, parcelPosition);
                            break;
                        case 8 :
                            tag = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        default:
                            ParcelReader.skipField(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, transactionId);
                return new LocationSettingsRequest(operation, updateRequest, locationBinder, callbackBinder, callbackIntent, settingsBinder, tag);
            }
            case 24 : {
                int transactionId = ParcelReader.readObjectEnd(parcel);
                CheckoutStep step = CheckoutFragment.DEFAULT_STEP;
                List featureList = CheckoutConfig.DEFAULT_FEATURES;
                String merchant = null;
                String customer = null;
                String payment = null;
                CheckoutDetails parentDetails = null;
                int detailsId = 0;
                int statusCode = 0;
                int mode = 0;
                while (parcel.dataPosition() < transactionId) {
                    int parcelPosition = parcel.readInt();
                    switch ((char)parcelPosition) {
                        case 1 :
                            detailsId = ParcelReader.readInt(parcel, parcelPosition);
                            break;
                        case 2 :
                            statusCode = ParcelReader.readInt(parcel, parcelPosition);
                            break;
                        case 3 :
                            merchant = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 4 :
                            customer = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 5 :
                            mode = ParcelReader.readInt(parcel, parcelPosition);
                            break;
                        case 6 :
                            payment = ParcelReader.readString(parcel, parcelPosition);
                            break;
                        case 7 :
                            parentDetails = (CheckoutDetails)ParcelReader.readParcelable(parcel, parcelPosition, CheckoutDetails.CREATOR);
                            break;
                        case 8 :
                            featureList = ParcelReader.readTypedList(parcel, parcelPosition, Feature.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, transactionId);
                return new CheckoutDetails(detailsId, statusCode, merchant, customer, payment, mode, featureList, parentDetails);
            }
            case 25 : {
                int transactionId = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < transactionId) {
                    int parcelPosition = parcel.readInt();
                    if ((char)parcelPosition != '\001') {
                        ParcelReader.skipField(parcel, parcelPosition);
                    } else {
                        status = (Status)ParcelReader.readParcelable(parcel, parcelPosition, Status.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, transactionId);
                return new OrderDao(status);
            }
            case 26 :
                return new ParcelSession(parcel);
            case 27 : {
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int parcelPosition = parcel.readInt();
                    if ((char)parcelPosition != '\002') {
                        ParcelReader.skipField(parcel, parcelPosition);
                    } else {
                        attrs = ParcelReader.readByteArray(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BytesPayload(attrs);
            }
            case 28 : {
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int parcelPosition = parcel.readInt();
                    if ((char)parcelPosition != '\002') {
                        ParcelReader.skipField(parcel, parcelPosition);
                    } else {
                        attrs = ParcelReader.readByteArray(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BytesMessage(attrs);
            }
            default: {
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int parcelPosition = parcel.readInt();
                    if ((char)parcelPosition != '\001') {
                        ParcelReader.skipField(parcel, parcelPosition);
                    } else {
                        attrs = ParcelReader.readByteArray(parcel, parcelPosition);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BytesRecord(attrs);
            }
        }
    }

    @Override
    public final Object[] newArray(int intValue) {
        switch (this.type) {
            case 0:
                return new GoogleSignInOptions[intValue];
            case 1:
                return new SignInAccount[intValue];
            case 2:
                return new IntentHolder[intValue];
            case 3:
                return new BinderHolder[intValue];
            case 4:
                return new Scope[intValue];
            case 5:
                return new Status[intValue];
            case 6:
                return new EmailActionMapping[intValue];
            case 7:
                return new ObserverCallback[intValue];
            case 8:
                return new TransactionInfo[intValue];
            case 9:
                return new AccountRequest[intValue];
            case 10:
                return new SessionRequest[intValue];
            case 11:
                return new ViewConfig[intValue];
            case 12:
                return new LaunchRequest[intValue];
            case 13:
                return new PaymentAvailabilityCallback[intValue];
            case 14:
                return new BrowseFragment[intValue];
            case 15:
                return new ConnectionResult[intValue];
            case 16:
                return new Feature[intValue];
            case 17:
                return new AccountConfig[intValue];
            case 18:
                return new PaymentOptionsObserver[intValue];
            case 19:
                return new TokenRequest[intValue];
            case 20:
                return new UserAddress[intValue];
            case 21:
                return new ResolveRequest[intValue];
            case 22:
                return new LocationUpdateRequest[intValue];
            case 23:
                return new LocationSettingsRequest[intValue];
            case 24:
                return new CheckoutDetails[intValue];
            case 25:
                return new OrderDao[intValue];
            case 26:
                return new ParcelSession[intValue];
            case 27:
                return new BytesPayload[intValue];
            case 28:
                return new BytesMessage[intValue];
        }
        return new BytesRecord[intValue];
    }

    public static void write(BrowseFragment browseFragment, Parcel destParcel, int flags) {
        // 20293 is the object header id that opens the serialized block.
        int size = PriceFormatter.beginObjectHeader(destParcel, 20293);
        PriceFormatter.writeInt(destParcel, 1, browseFragment.page);
        PriceFormatter.writeInt(destParcel, 2, browseFragment.namespace);
        PriceFormatter.writeInt(destParcel, 3, browseFragment.elements);
        PriceFormatter.writeString(destParcel, 4, browseFragment.lineAddress);
        PriceFormatter.writeBinder(destParcel, 5, browseFragment.binder);
        PriceFormatter.writeTypedArray(destParcel, 6, browseFragment.permissions, flags);
        PriceFormatter.writeBundle(destParcel, 7, browseFragment.extras);
        PriceFormatter.writeParcelable(destParcel, 8, browseFragment.account, flags);
        PriceFormatter.writeTypedArray(destParcel, 10, browseFragment.apiFeatures, flags);
        PriceFormatter.writeTypedArray(destParcel, 11, browseFragment.features, flags);
        PriceFormatter.writeBoolean(destParcel, 12, browseFragment.forceRefreshToken);
        PriceFormatter.writeInt(destParcel, 13, browseFragment.requestCode);
        PriceFormatter.writeBoolean(destParcel, 14, browseFragment.selectAccount);
        PriceFormatter.writeString(destParcel, 15, browseFragment.locale);
        PriceFormatter.finishObjectHeader(destParcel, size);
    }
}
