/*
 * Lets a user build the item list of one order. It reads the order ID from the launching Intent,
 * shows the order's table and client, and lists its item rows from DetalheProdutosDAO. Dialogs
 * stacked over that list pick a product, set quantity, note and COZINHA/ENTREGUE status, then
 * insert, update or delete a row; each change ends by rebuilding the list and restoring its scroll
 * position. The whole order or one item can be turned into text and shared through an ACTION_SEND
 * chooser or printed. Printing runs on a background thread that finds a bonded Bluetooth device by
 * name, connects over RFCOMM, writes the text and posts each step to a status dialog through a
 * Handler.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import principal.rodsoftware.Adapter.DetalheProdutos_Adapter;
import principal.rodsoftware.Adapter.Produtos_Adapter;
import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.ConfigPrintDAO;
import principal.rodsoftware.DAO.DetalheProdutosDAO;
import principal.rodsoftware.DAO.ProdutosDAO;
import principal.rodsoftware.Listener.AnotarProdutosListener;
import principal.rodsoftware.Listener.DetalhesProdutosListener;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Detalhe_Produtos;
import principal.rodsoftware.Modelo.Detalhe_Produtos_Agrupado;
import principal.rodsoftware.Modelo.Produtos;

/**
 * The order ID in GLOBAL_ID_CABECALHO_PEDIDO and the saved scroll position are the state that
 * every dialog and list refresh shares. The Bluetooth fields further down are shared between the
 * print thread and the reader thread it starts.
 */
public class AnotarPedidoProdutos extends AppCompatActivity
{

    LinearLayout layoutAnotarProduto_Add, layoutAnotarProduto_Concluir, layoutAnotarProduto_Atualizar, layoutAnotarProduto_Print;
    LinearLayout layoutAnotarProduto_Share;
    ListView listAnotarProduto_Lista;
    TextView campoAnotarProduto_Mesa, campoAnotarProduto_Cliente;

    //COMPONENTES PARA LISTAR PRODUTOS PARA SERVIREM PARA O PEDIDO
    ListView GLOBAL_LISTVIEW_PRODUTOS;

    /**
     * Order ID exactly as received in the "IDPedido" extra, and null when the Intent carries no
     * extras. It is handed to the DAOs as a String and parsed with Long.valueOf only when an item
     * is saved.
     */
    String GLOBAL_ID_CABECALHO_PEDIDO;


    /**
     * First visible adapter position and the pixel offset of that row's top edge.
     * PegarPosicaoAtualListView captures them and SetarPosicaoAtualListView reapplies them, so a
     * list rebuilt with a new adapter does not jump back to the top. Both start at 0, which means
     * the top of the list.
     */
    private int index=0;
    private int top=0;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anotar_pedido_produtos);


        campoAnotarProduto_Mesa=(TextView)findViewById(R.id.campoAnotarProduto_Mesa);
        campoAnotarProduto_Cliente=(TextView)findViewById(R.id.campoAnotarProduto_Cliente);

        layoutAnotarProduto_Add=(LinearLayout)findViewById(R.id.layoutAnotarProduto_Add);
        layoutAnotarProduto_Concluir=(LinearLayout)findViewById(R.id.layoutAnotarProduto_Concluir);
        layoutAnotarProduto_Atualizar=(LinearLayout)findViewById(R.id.layoutAnotarProduto_Atualizar);
        layoutAnotarProduto_Print=(LinearLayout)findViewById(R.id.layoutAnotarProduto_Print);
        layoutAnotarProduto_Share=(LinearLayout)findViewById(R.id.layoutAnotarProduto_Share);

        listAnotarProduto_Lista=(ListView)findViewById(R.id.listAnotarProduto_Lista);

        //Capturando as informações da Activity anterior e colocando nos TextView´s
        Bundle parametros=getIntent().getExtras();
        // Without extras the order ID stays null, and neither the header nor the item list is
        // loaded. The buttons below are still wired either way.
        if(parametros!=null)
        {
            GLOBAL_ID_CABECALHO_PEDIDO=parametros.getString("IDPedido");

            // The header fields are filled before the list is built. Both read the database
            // directly by the order ID string.
            MostrarDados_Cabecalho(GLOBAL_ID_CABECALHO_PEDIDO);

            //Montar a Listview de itens do pedido
            MontarListView_Detalhes_Produtos(GLOBAL_ID_CABECALHO_PEDIDO);

        }
        //---------------------------------------------------------------------------------


        layoutAnotarProduto_Add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opens the product picker. Choosing a product there leads to the add dialog, and
                // saving that dialog closes both it and the picker.
                show_Lista_Produtos();
            }
        });

        layoutAnotarProduto_Concluir.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Closes the screen without any further write. Each item change was already stored
                // when its own dialog was saved, or when the item was deleted or cancelled.
                finish();
            }
        });

        layoutAnotarProduto_Atualizar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The scroll position is captured before the adapter is replaced, because the
                // rebuild restores it through SetarPosicaoAtualListView when the order has rows.
                PegarPosicaoAtualListView();
                MontarListView_Detalhes_Produtos(GLOBAL_ID_CABECALHO_PEDIDO);
            }
        });

        layoutAnotarProduto_Print.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //Capturar os dados do pedido para imprimir
                CabecalhoPedidoDAO cabDAO=new CabecalhoPedidoDAO(getApplicationContext());
                Cabecalho_Pedido MODELO_CAB=new Cabecalho_Pedido();

                // The header is reloaded from the database instead of being read from the
                // TextViews. The printed text therefore shows the stored table and client, not the
                // upper-cased display copies.
                MODELO_CAB=cabDAO.DadosCabecalhoPedido_ID_Pedido(GLOBAL_ID_CABECALHO_PEDIDO);
                //-----------------------------------------------------

                //Montar o texto com todas as informações
                String DadosCompletoPedido=MostrarDadosPedido_Agrupado(MODELO_CAB);
                //----------------------------------------------------------------------------------------


                ConfigPrintDAO printDAO=new ConfigPrintDAO(getApplicationContext());
                // Prints with the default printer's name from ConfigPrintDAO, no parent dialog and
                // FinalizarActivity false. A successful print therefore closes only the print
                // dialogs, and the screen stays open.
                Thread_Imprimir(DadosCompletoPedido, printDAO.DadosImpressora_Padrao().getNomePrint(), false, null);

            }
        });

        layoutAnotarProduto_Share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //Capturar os dados do pedido para compartilhar
                CabecalhoPedidoDAO cabDAO=new CabecalhoPedidoDAO(getApplicationContext());
                Cabecalho_Pedido MODELO_CAB=new Cabecalho_Pedido();

                // Builds the same whole-order text as the print button, but hands it to the
                // ACTION_SEND chooser instead of the printer.
                MODELO_CAB=cabDAO.DadosCabecalhoPedido_ID_Pedido(GLOBAL_ID_CABECALHO_PEDIDO);
                //-----------------------------------------------------

                //Montar o texto com todas as informações
                String DadosCompletoPedido=MostrarDadosPedido_Agrupado(MODELO_CAB);
                //----------------------------------------------------------------------------------------

                //Compartilhar
                Compartilhar_Texto(DadosCompletoPedido);
                //-------------------------------------------------------------------------------------

            }
        });
    }

    /**
     * Builds one plain-text report of the order. It has a header with table and client, then one
     * block per grouped row from Lista_Detalhes_Produtos_Agrupado, each showing product, total
     * quantity, unit price and row total. TotalPedido is the running sum of getTotalItens.
     * Example: rows totalling 6.0 and 4.5 give 10.5, which is printed after the list and again in
     * the closing TOTAL DOS PRODUTOS block.
     */
    public String MostrarDadosPedido_Agrupado(Cabecalho_Pedido MODELO_CABECALHO)
    {
        String Cabecalho = "";
        String Detalhes_Pedido = "";

        String Texto_Agrupado = "";

        //Cabeçalho----------------------------------------------------------------------------------
        Cabecalho = Cabecalho + "";
        Cabecalho = Cabecalho + "---------------------------";
        Cabecalho = Cabecalho + "\n" + "    " + MODELO_CABECALHO.getMesa();
        Cabecalho = Cabecalho + "\n" + "---------------------------";
        Cabecalho = Cabecalho + "\n" + "Cliente:" + "\n" + "    " + MODELO_CABECALHO.getCliente();
        //-------------------------------------------------------------------------------------------

        Double TotalPedido=0.0;

        //PEGAR DETALHES DO PEDIDO (PRODUTOS)---------------------------------------------------------------
        DetalheProdutosDAO det_prod = new DetalheProdutosDAO(getApplicationContext());
        List<Detalhe_Produtos_Agrupado> LISTA_PROD = new ArrayList<>();
        LISTA_PROD =  det_prod.Lista_Detalhes_Produtos_Agrupado(MODELO_CABECALHO.getID().toString(), "TODOS");

        // With no rows, the product section and its "Total:" line are left out. The closing block
        // is still appended and then shows a total of zero.
        if(LISTA_PROD.size() > 0)
        {

            Detalhes_Pedido = Detalhes_Pedido + "" + "\n" + "" + "\n" + "---------------------------";
            Detalhes_Pedido = Detalhes_Pedido + "\n" + "PRODUTOS DIVERSOS";
            Detalhes_Pedido = Detalhes_Pedido + "\n" + "---------------------------";

            int x = 0;
            while(x < LISTA_PROD.size())
            {
                Detalhes_Pedido = Detalhes_Pedido + "\n" +
                        LISTA_PROD.get(x).getProduto() + "\n   " +
                        LISTA_PROD.get(x).getQTD_Total() + "   X   " +
                        FormatoMoeda(LISTA_PROD.get(x).getValor()) + ""
                        + " = " +
                        FormatoMoeda(LISTA_PROD.get(x).getTotalItens()) + "\n";

                // The sum uses Double arithmetic on each row total as the DAO returns it, with no
                // rounding here. Only FormatoMoeda shapes the printed value.
                TotalPedido=TotalPedido+LISTA_PROD.get(x).getTotalItens();


                x++;
            }

            Detalhes_Pedido = Detalhes_Pedido + "\n" + "" + "\n" + "Total:" + "\n" + "      "+FormatoMoeda(TotalPedido)+"";
        }
        else
        {
            //Nada
        }
        //---------------------------------------------------------------------------------------------------

        Texto_Agrupado=Cabecalho + Detalhes_Pedido + "\n\n\n---------------------------\n   TOTAL DOS PRODUTOS\n              "+FormatoMoeda(TotalPedido)+"\n---------------------------";


        return Texto_Agrupado;

    }

    /*********************************************************************************************************************
     Listar os produtos para usar no pedido
     *********************************************************************************************************************/
    private void  show_Lista_Produtos()
    {
        // The picker is a fresh Dialog on each call. GLOBAL_LISTVIEW_PRODUTOS is reassigned to
        // this dialog's list, so getListaProdutos reaches only the most recently opened picker.
        final Dialog dialog=new Dialog(AnotarPedidoProdutos.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_listar_produtos);


        EditText campoListaProdDiv_Pesq=(EditText)dialog.findViewById(R.id.campoListaProdDiv_Pesq);
        ImageView imgPesquisa=(ImageView)dialog.findViewById(R.id.imgListaProdDiv_Pesq);
        GLOBAL_LISTVIEW_PRODUTOS=(ListView)dialog.findViewById(R.id.listListaProdDiv_Lista);

        //Montar a Listview dos Produtos
        MontarListView_Produtos(campoListaProdDiv_Pesq.getText().toString().toUpperCase(), dialog);


        // The search icon reruns the name query with the field's current text upper-cased. The
        // first fill above used the field's initial text in the same way.
        imgPesquisa.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //Montar a Listview dos Produtos
                MontarListView_Produtos(campoListaProdDiv_Pesq.getText().toString().toUpperCase(), dialog);
            }
        });

        dialog.show();
    }

    /**
     * Fills the picker list by name from ProdutosDAO. When the product table is empty, it only
     * shows a toast and leaves the list as it was. Otherwise it sets a new Produtos_Adapter and an
     * AnotarProdutosListener, which receives this activity and the picker dialog.
     */
    public void MontarListView_Produtos(String NomeProduto, final Dialog dialog)
    {
        ArrayList<Produtos> LISTA_PRODUTOS = new ArrayList<>();

        ProdutosDAO prod_dao=new ProdutosDAO(getApplicationContext());
        int QTD_PROD=prod_dao.Quantidade_Produtos();

        if(QTD_PROD <=0)
        {
            Toast.makeText(getApplicationContext(),"Primeiro cadastre um produto!",Toast.LENGTH_LONG).show();
        }
        else
        {
            LISTA_PRODUTOS= prod_dao.Lista_Produtos_Por_Nome(NomeProduto);
            final Produtos_Adapter adapter=new Produtos_Adapter(AnotarPedidoProdutos.this, LISTA_PRODUTOS);
            GLOBAL_LISTVIEW_PRODUTOS.setAdapter(adapter);


            GLOBAL_LISTVIEW_PRODUTOS.setOnItemClickListener(new AnotarProdutosListener(AnotarPedidoProdutos.this, dialog));
        }

    }

    /**
     * Opens the item dialog in NOVO mode for the chosen product, with an empty detail ID and the
     * picker as parent. Saving there inserts a row and then closes the picker as well.
     */
    public void SetarProdutoSelecionado(Produtos Modelo_Selecionado, Dialog DialogAtual)
    {
        //Abrir Dialog para ajustar as inforações do pedido (quantidades, valor)
        show_Adicionar_Editar_Produto(Modelo_Selecionado, "NOVO", DialogAtual, "");
        //----------------------------------------------------------------------------------
    }

    /**
     * Returns the list of the last opened product picker, or null before any picker has been
     * opened.
     */
    public ListView getListaProdutos()
    {
        return GLOBAL_LISTVIEW_PRODUTOS;
    }

    /***********************************************************************************************************************************************************************
     COMPONENTES CRIAR, EDITAR, DELETAR OS PRODUTOS DO PEDIDO
     **********************************************************************************************************************************************************************
     */
    private void  show_Adicionar_Editar_Produto(final Produtos Modelo_Produto, final String Novo_Editar, final Dialog DialogPai, final String ID_Detalhe_Produto)
    {
        // One dialog serves both adding (NOVO) and editing (EDITAR) an item row. Modelo_Produto
        // supplies the product ID, name and the unit price used for every total.
        // ID_Detalhe_Produto is "" for NOVO and the row ID for EDITAR. DialogPai is the dialog
        // underneath, dismissed after a save or delete. A new item cannot be dismissed with back
        // or an outside touch, only with Cancelar or Salvar.
        final Dialog dialog=new Dialog(AnotarPedidoProdutos.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_op_pedido_produtos);

        if(Novo_Editar.equals("NOVO"))
        {
            dialog.setCancelable(false);
        }
        else if(Novo_Editar.equals("EDITAR"))
        {
            dialog.setCancelable(true);
        }

        final EditText campoCustomProduto_Obs=(EditText)dialog.findViewById(R.id.campoCustomProduto_Obs);
        final TextView campoCustomProduto_Produto=(TextView)dialog.findViewById(R.id.campoCustomProduto_Produto);
        final TextView campoCustomProduto_Total=(TextView)dialog.findViewById(R.id.campoCustomProduto_Total);
        final EditText campoCustomProduto_Qtd=(EditText)dialog.findViewById(R.id.campoCustomProduto_Qtd);
        ImageView imgCustomProduto_Menos=(ImageView)dialog.findViewById(R.id.imgCustomProduto_Menos);
        ImageView imgCustomProduto_Mais=(ImageView)dialog.findViewById(R.id.imgCustomProduto_Mais);
        LinearLayout layoutCustomProduto_Salvar=(LinearLayout)dialog.findViewById(R.id.layoutCustomProduto_Salvar);
        LinearLayout layoutCustomProduto_Remover=(LinearLayout)dialog.findViewById(R.id.layoutCustomProduto_Remover);
        LinearLayout layoutCustomProduto_Cancelar=(LinearLayout)dialog.findViewById(R.id.layoutCustomProduto_Cancelar);

        final CheckBox checkCustomProduto_Entregue=(CheckBox)dialog.findViewById(R.id.checkCustomProduto_Entregue);
        final CheckBox checkCustomProduto_Cozinha=(CheckBox)dialog.findViewById(R.id.checkCustomProduto_Cozinha);


        // The two checkboxes behave like a radio pair. Tapping either one forces it on and the
        // other off, so a tap never leaves both unchecked.
        checkCustomProduto_Entregue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                checkCustomProduto_Entregue.setChecked(true);
                checkCustomProduto_Cozinha.setChecked(false);
            }
        });

        checkCustomProduto_Cozinha.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                checkCustomProduto_Entregue.setChecked(false);
                checkCustomProduto_Cozinha.setChecked(true);
            }
        });


        // A new item starts at quantity 1, with the product's price as the total and an empty
        // note. No checkbox is set here, so the new item's status depends on the layout's initial
        // check state.
        if(Novo_Editar.equals("NOVO"))
        {
            //DADOS PADRÃO-------------------------------------------------------
            campoCustomProduto_Produto.setText(Modelo_Produto.getProduto().toString().toUpperCase());
            campoCustomProduto_Qtd.setText("1");
            campoCustomProduto_Total.setText(FormatoMoeda(Modelo_Produto.getValor()));
            layoutCustomProduto_Remover.setVisibility(View.GONE);
            layoutCustomProduto_Cancelar.setVisibility(View.VISIBLE);
            //-------------------------------------------------------------------
        }
        else if(Novo_Editar.equals("EDITAR"))
        {
            //BUSCAR INFORMAÇOES DO DETALHE DO PRODUTO---------------------------
            Detalhe_Produtos MODELO_DETALHE_PRODUTO = new Detalhe_Produtos();
            DetalheProdutosDAO det_dao=new DetalheProdutosDAO(getApplicationContext());
            // The stored row is reloaded by its ID, and its stored quantity, note, total and
            // status fill the dialog. The unit price for later totals still comes from
            // Modelo_Produto.
            MODELO_DETALHE_PRODUTO = det_dao.Dados_Detalhe_Produto(ID_Detalhe_Produto);
            //-------------------------------------------------------------------


            //Setar Dados para Editar--------------------------------------------
            campoCustomProduto_Produto.setText(MODELO_DETALHE_PRODUTO.getProduto().toString().toUpperCase());
            campoCustomProduto_Qtd.setText(MODELO_DETALHE_PRODUTO.getQuantidade().toString());
            campoCustomProduto_Obs.setText(MODELO_DETALHE_PRODUTO.getObservacao());
            campoCustomProduto_Total.setText(FormatoMoeda(MODELO_DETALHE_PRODUTO.getTotal()));
            layoutCustomProduto_Remover.setVisibility(View.VISIBLE);
            layoutCustomProduto_Cancelar.setVisibility(View.GONE);

            // A status other than COZINHA or ENTREGUE, for example MONTANDO, leaves both boxes as
            // the layout sets them. Saving then sets no status on the updated model.
            if(MODELO_DETALHE_PRODUTO.getStatus().equals("COZINHA"))
            {
                checkCustomProduto_Cozinha.setChecked(true);
                checkCustomProduto_Entregue.setChecked(false);
            }
            else if(MODELO_DETALHE_PRODUTO.getStatus().equals("ENTREGUE"))
            {
                checkCustomProduto_Cozinha.setChecked(false);
                checkCustomProduto_Entregue.setChecked(true);
            }
            //-------------------------------------------------------------------
        }

        imgCustomProduto_Menos.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The user can also type in this field. An empty field makes the click do nothing;
                // otherwise it must hold a decimal integer, or Integer.valueOf throws.
                if (campoCustomProduto_Qtd.getText().toString().isEmpty()) {
                    return;
                }
                Integer QuantidadeNova=Integer.valueOf(campoCustomProduto_Qtd.getText().toString());
                // This button never takes the quantity below 1; at 1 the click does nothing. The
                // total is recomputed from Modelo_Produto's current price, not the row's stored
                // price. Example: price 4.5 at quantity 3 becomes quantity 2 and total 9.0.
                if(QuantidadeNova>1)
                {
                    QuantidadeNova=QuantidadeNova-1;
                    Double TotalAtualizado=Modelo_Produto.getValor()*QuantidadeNova;
                    //SETAR INFORMAÇÕES-----------------------------------------------
                    campoCustomProduto_Qtd.setText(QuantidadeNova.toString());
                    campoCustomProduto_Total.setText(FormatoMoeda(TotalAtualizado));
                    //-----------------------------------------------------------------
                }
                else
                {
                    //Nada
                }
            }
        });

        imgCustomProduto_Mais.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (campoCustomProduto_Qtd.getText().toString().isEmpty()) {
                    return;
                }
                Integer QuantidadeNova=Integer.valueOf(campoCustomProduto_Qtd.getText().toString());
                // There is no upper bound. Example: price 4.5 at quantity 2 becomes quantity 3 and
                // total 13.5, formatted through FormatoMoeda.
                QuantidadeNova=QuantidadeNova+1;
                Double TotalAtualizado=Modelo_Produto.getValor()*QuantidadeNova;

                //SETAR INFORMAÇÕES-----------------------------------------------
                campoCustomProduto_Qtd.setText(QuantidadeNova.toString());
                campoCustomProduto_Total.setText(FormatoMoeda(TotalAtualizado));
                //-----------------------------------------------------------------
            }
        });

        // Remover is visible only in EDITAR, so ID_Detalhe_Produto holds a row ID here. The row is
        // reloaded by that ID and the loaded model is passed to DeletarDetalhe_Produto.
        layoutCustomProduto_Remover.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //Apagar o item do pedido
                DetalheProdutosDAO DetDAO=new DetalheProdutosDAO(getApplicationContext());
                Detalhe_Produtos DADOS_DETALHE_PROD = new Detalhe_Produtos();

                DADOS_DETALHE_PROD=DetDAO.Dados_Detalhe_Produto(ID_Detalhe_Produto);

                DetDAO.DeletarDetalhe_Produto(DADOS_DETALHE_PROD);
                //---------------------------------------------------------------

                //ATUALIZAR LISTA (ListView) DETALHES PEDIDO
                MontarListView_Detalhes_Produtos(GLOBAL_ID_CABECALHO_PEDIDO);


                // This dialog closes first, then the parent (the options dialog in the edit path),
                // which returns the user to the refreshed order list.
                dialog.dismiss();

                if(DialogPai!=null)
                {
                    DialogPai.dismiss();
                }
                else
                {
                    //Nada
                }
            }
        });

        // Save builds a new Detalhe_Produtos from the screen fields and from Modelo_Produto.
        // Product ID, name and unit price always come from the product record passed in, even when
        // editing. It then inserts or updates, rebuilds the list, and closes this dialog and its
        // parent.
        layoutCustomProduto_Salvar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //Pegar os dados da tela-----------------------------------------------------------------
                Detalhe_Produtos MODELO_DETALHE_PRODUTO_ATUALIZADO = new Detalhe_Produtos();
                DetalheProdutosDAO det_dao=new DetalheProdutosDAO(getApplicationContext());
                //----------------------------------------------------------------------------------------

                if(!ID_Detalhe_Produto.equals(""))
                {
                    //Setar o ID do item (se for o caso de atualizar)
                    MODELO_DETALHE_PRODUTO_ATUALIZADO.setID(Long.valueOf(ID_Detalhe_Produto));
                    //---------------------------------------------------------------------------
                }
                else
                {
                    //Nada
                }

                //DADOS GERAIS-------------------------------------------------------
                MODELO_DETALHE_PRODUTO_ATUALIZADO.setID_Pedido(Long.valueOf(GLOBAL_ID_CABECALHO_PEDIDO));
                // The order ID is parsed here. A null or non-numeric GLOBAL_ID_CABECALHO_PEDIDO
                // throws NumberFormatException before anything is saved.
                MODELO_DETALHE_PRODUTO_ATUALIZADO.setID_Produto(Modelo_Produto.getID());
                MODELO_DETALHE_PRODUTO_ATUALIZADO.setProduto(Modelo_Produto.getProduto());

                // The quantity comes from the text field. An empty entry stops the save with a
                // message; a non-numeric one makes Integer.valueOf throw, and nothing is saved.
                if (campoCustomProduto_Qtd.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Informe a quantidade!", Toast.LENGTH_LONG).show();
                    return;
                }
                Integer QUANTIDADE=Integer.valueOf(campoCustomProduto_Qtd.getText().toString());
                Double VALOR = Modelo_Produto.getValor();
                // The row total is quantity times the current unit price, without rounding.
                // Example: 3 × 4.5 = 13.5.
                Double TOTAL = QUANTIDADE * VALOR;
                MODELO_DETALHE_PRODUTO_ATUALIZADO.setQuantidade(QUANTIDADE);
                MODELO_DETALHE_PRODUTO_ATUALIZADO.setValor(Modelo_Produto.getValor());
                MODELO_DETALHE_PRODUTO_ATUALIZADO.setTotal(TOTAL);

                //CALCULO DE LUCRO
                Double LUCRO = 0.0;

                Double TOTAL_VENDA = VALOR;
                Double TOTAL_CUSTO = Modelo_Produto.getValor_Custo();

                // Double.equals compares exact values, so identical sale and cost prices store 0.0
                // profit. Otherwise the unit margin times the quantity is rounded to two places.
                // Example: price 10.0, cost 6.5 and quantity 3 give 3.5 × 3 = 10.5. A cost above
                // the price gives a negative profit.
                if(TOTAL_CUSTO.equals(TOTAL_VENDA))
                {
                    LUCRO = 0.0; //Não houve lucro
                }
                else
                {
                    LUCRO = ArredondarValores ((TOTAL_VENDA - TOTAL_CUSTO) * QUANTIDADE);
                }
                MODELO_DETALHE_PRODUTO_ATUALIZADO.setLucro(LUCRO);

                //DATA E HORA
                MODELO_DETALHE_PRODUTO_ATUALIZADO.setData(getDataAtual());
                // Date and time are those of this save, so editing an item replaces its earlier
                // timestamp with the edit time.
                MODELO_DETALHE_PRODUTO_ATUALIZADO.setHora(getHoraAtual());

                // The note is stored upper-cased. The single-item ticket and share text later
                // print it lower-cased.
                MODELO_DETALHE_PRODUTO_ATUALIZADO.setObservacao(campoCustomProduto_Obs.getText().toString().toUpperCase());


                //STATUS (COZINHA, ENTREGUE)
                if(checkCustomProduto_Cozinha.isChecked()==true)
                {
                    // COZINHA is tested first. Because the checkbox pair keeps at most one box on,
                    // at most one status is ever applied.
                    MODELO_DETALHE_PRODUTO_ATUALIZADO.setStatus("COZINHA");
                }
                else if(checkCustomProduto_Entregue.isChecked()==true)
                {
                    MODELO_DETALHE_PRODUTO_ATUALIZADO.setStatus("ENTREGUE");
                }
                else
                {
                    //Nada
                }
                //-------------------------------------------------------------------

                //Salvar ou Atualizar Novo_Editar----------------------------------
                if (Novo_Editar.equals("NOVO"))
                {
                    // NOVO inserts a model with no ID, since ID_Detalhe_Produto is "" on that
                    // path. EDITAR updates the row whose ID was set from ID_Detalhe_Produto above.
                    det_dao.CadastrarDetalhe_Produto(MODELO_DETALHE_PRODUTO_ATUALIZADO);
                }
                else if(Novo_Editar.equals("EDITAR"))
                {
                    det_dao.EditarDetalhe_Produtos(MODELO_DETALHE_PRODUTO_ATUALIZADO);
                }

                //-----------------------------------------------------------------

                //Atualizar a listview detalhes do Pedido
                MontarListView_Detalhes_Produtos(GLOBAL_ID_CABECALHO_PEDIDO);
                //-----------------------------------------------------------------------------


                //Fechar os Dialogs (1° este e depois o Dialog PAI (dos produtos)----------------

                dialog.dismiss();

                // DialogPai is the product picker for a new item and the options dialog for an
                // edit. Closing it returns the user straight to the order list.
                if(DialogPai!=null)
                {
                    DialogPai.dismiss();
                }
                else
                {
                    //Nada
                }

                //-------------------------------------------------------------------------------
            }
        });

        // Cancelar is visible only for NOVO. It closes just this dialog and leaves the product
        // picker open for another choice.
        layoutCustomProduto_Cancelar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //Fechar apenas este dialog
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /***********************************************************************************************************************************************************************
     FIM
     **********************************************************************************************************************************************************************
     */

    public Double ArredondarValores(double VALOR)
    {
        // new BigDecimal(double) keeps the double's exact binary value before HALF_UP rounding to
        // two decimals. Example: 10.5 stays 10.5, but 2.675 is stored just below 2.675 and rounds
        // to 2.67.
        return new BigDecimal(VALOR).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**********************************************************************************************************************************
     Listar os produtos do pedido
     *********************************************************************************************************************************/
    public void MontarListView_Detalhes_Produtos(String IDPEDIDO)
    {
        // Rebuilds the item list from the database with a new DetalheProdutos_Adapter and
        // DetalhesProdutosListener. Both branches load and set the list, so an order whose last
        // item was removed shows an empty list. The empty case adds a toast and skips restoring
        // the scroll position.
        ArrayList<Detalhe_Produtos> LISTA_DETALHE_PROD=new ArrayList<>();

        DetalheProdutosDAO det_dao=new DetalheProdutosDAO(getApplicationContext());
        int QTD_DET_PROD = det_dao.Quantidade_Produtos_ID_Pedido(IDPEDIDO);

        if(QTD_DET_PROD <=0)
        {
            Toast.makeText(getApplicationContext(),"Sem produtos adiconados!",Toast.LENGTH_LONG).show();

            LISTA_DETALHE_PROD= det_dao.Lista_Detalhes_Produtos(IDPEDIDO);
            final DetalheProdutos_Adapter adapter=new DetalheProdutos_Adapter(AnotarPedidoProdutos.this, LISTA_DETALHE_PROD);
            listAnotarProduto_Lista.setAdapter(adapter);

            listAnotarProduto_Lista.setOnItemClickListener(new DetalhesProdutosListener(AnotarPedidoProdutos.this));
        }
        else
        {
            LISTA_DETALHE_PROD= det_dao.Lista_Detalhes_Produtos(IDPEDIDO);
            final DetalheProdutos_Adapter adapter=new DetalheProdutos_Adapter(AnotarPedidoProdutos.this, LISTA_DETALHE_PROD);
            listAnotarProduto_Lista.setAdapter(adapter);

            listAnotarProduto_Lista.setOnItemClickListener(new DetalhesProdutosListener(AnotarPedidoProdutos.this));
            // Restores the index and top saved by the last PegarPosicaoAtualListView call.
            // Refreshes that did not save first reuse the older values.
            SetarPosicaoAtualListView();

        }
    }

    /**
     * Called with a tapped row: it opens the options dialog for it, then records the scroll
     * position. A later status change, edit or cancellation rebuilds the list and returns to that
     * position.
     */
    public void SetarDetalheProdutoSelecionado(Detalhe_Produtos ModelSelecionado)
    {
        //Fazer show_Opcoes passando o modelo
        show_Opcoes_Detalhe_Produtos(ModelSelecionado);
        PegarPosicaoAtualListView();
        //-------------------------------------------

    }
    /**
     * Gives access to the order's item list view, the one rebuilt by
     * MontarListView_Detalhes_Produtos.
     */
    public ListView getListaDetalheProdutos()
    {
        return listAnotarProduto_Lista;
    }

    /*Opções para o detalh de pedidos
    -------------------------------------------------------------------------------------------------------------------------------------------------------------------*/
    private void  show_Opcoes_Detalhe_Produtos(final Detalhe_Produtos Modelo_Detalhe_Produto)
    {
        // Options for one item row: share, cancel, toggle status, edit and print. A status change
        // writes through the very model passed in, so that object carries the new status
        // afterwards.
        final Dialog dialog=new Dialog(AnotarPedidoProdutos.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_opcoes_pedidos);

        LinearLayout layoutImprimir=(LinearLayout)dialog.findViewById(R.id.layoutOpCabAcai_Imprimir);
        LinearLayout layoutCompartilhar=(LinearLayout)dialog.findViewById(R.id.layoutOpCabAcai_Compartilhar);
        LinearLayout layoutCancelar=(LinearLayout)dialog.findViewById(R.id.layoutOpCabAcai_Cancelar);
        LinearLayout layoutConcluido=(LinearLayout)dialog.findViewById(R.id.layoutOpCabAcai_Concluido);
        LinearLayout layoutEditar=(LinearLayout)dialog.findViewById(R.id.layoutOpCabAcai_Editar);

        ImageView imgStatus=(ImageView)dialog.findViewById(R.id.imgOpCabAcai_Status);
        TextView campoStatus=(TextView)dialog.findViewById(R.id.campoOpCabAcai_Status);


        // Sets the label for the status button. COZINHA offers marking the item as done, and
        // ENTREGUE offers moving it back to the kitchen. Any other status keeps the layout's own
        // image and text.
        if(Modelo_Detalhe_Produto.getStatus().equals("COZINHA"))
        {
            imgStatus.setImageResource(R.mipmap.concluido);
            campoStatus.setText("Marcar como concluído");
        }
        if(Modelo_Detalhe_Produto.getStatus().equals("ENTREGUE"))
        {
            imgStatus.setImageResource(R.mipmap.tempo);
            campoStatus.setText("Mover para cozinha");
        }

        layoutCompartilhar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //Compartilhar o pedido.

                Compartilhar_Pedido_Produto(Modelo_Detalhe_Produto);
                //-------------------------------------------------------------------------------------
            }
        });

        layoutCancelar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //ENTREGUE - "Não pode ser cancelado! Um pedido que já foi entregeue ao cliente não pode ser cancelado!"
                //Outros - Cancelar" [Confirmar cancelamento?]"

                if(Modelo_Detalhe_Produto.getStatus().equals("ENTREGUE"))
                {
                    // A delivered item cannot be deleted. Every other status goes through a yes/no
                    // confirmation that deletes the row.
                    show_MensagemAviso_Nao_PodeCancelar("Não pode ser cancelado!", "Um pedido que já foi entregeue ao cliente não pode ser cancelado!");
                }
                else
                {
                    //COZINHA OU MONTANDO
                    show_SimNao_Cancelar_Pedido_Produtos("Confirmar cancelamento?", "Você realmente deseja cancelar o pedido deste produto?", Modelo_Detalhe_Produto, dialog);
                }
            }
        });

        // The status button toggles status: COZINHA becomes ENTREGUE, and both ENTREGUE and
        // MONTANDO become COZINHA. Any other status makes the click do nothing.
        layoutConcluido.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //COZINHA - Finaliza (entregue)"
                //ENTREGUE - Volta para cozinha"
                //MONTANDO - Cozinha"

                if(Modelo_Detalhe_Produto.getStatus().equals("COZINHA"))
                {
                    //Alterar o Status do Pedido
                    Alterar_Status_Pedido_PRODUTO(Modelo_Detalhe_Produto, "ENTREGUE", dialog);
                }
                else if(Modelo_Detalhe_Produto.getStatus().equals("ENTREGUE"))
                {
                    Alterar_Status_Pedido_PRODUTO(Modelo_Detalhe_Produto, "COZINHA", dialog);
                }
                else if(Modelo_Detalhe_Produto.getStatus().equals("MONTANDO"))
                {
                    Alterar_Status_Pedido_PRODUTO(Modelo_Detalhe_Produto, "COZINHA", dialog);
                }

            }
        });

        layoutEditar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //Recuperar o modelo do produto
                Produtos MODELO_PROD = new Produtos();

                ProdutosDAO produtosDAO = new ProdutosDAO(getApplicationContext());
                // The product is reloaded by its ID, so an edit uses its current name and price. A
                // returned model with a null ID is treated as a product removed from the
                // catalogue, and editing is refused with a message.
                MODELO_PROD=produtosDAO.DadosProduto(Modelo_Detalhe_Produto.getID_Produto().toString());
                if(MODELO_PROD.getID()==null)
                {
                    show_MensagemAviso_Nao_PodeCancelar("Não pode ser editado!", "Este produto foi excluído do cadastro e não pode mais ser editado!");
                    return;
                }

                // The options dialog is passed as the parent, so a save or delete in the edit
                // dialog closes it too.
                show_Adicionar_Editar_Produto(MODELO_PROD, "EDITAR", dialog, Modelo_Detalhe_Produto.getID().toString());
            }
        });

        layoutImprimir.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //Validar Impressão
                ConfigPrintDAO impressoraDAO=new ConfigPrintDAO(getApplicationContext());
                // Printing needs at least one main printer registered. Otherwise a notice leads to
                // the printer setup screen.
                int quantImpressoras=impressoraDAO.Quantidade_Impressoras_Principal();
                if(quantImpressoras > 0)
                {
                    //Imprimir Pedido
                    Imprimir_Pedido_Produto(Modelo_Detalhe_Produto, dialog);

                }
                else
                {
                    //Mostrar aviso dizendo que deve configurar primeiro

                    show_MensagemAviso_Sem_Impressora("Sem impressora!", "Não podemos imprimir sem antes configurar uma impressora!\n\nVocê será direcionado a página de Configuração de Impressoras");
                }

                //--------------------
            }
        });

        dialog.show();

    }

    /**
     * Builds a one-item ticket. It has a header with table, a fixed section title and the
     * upper-cased client, then quantity × product, with an "Obs:" line in lower case only when the
     * note is non-empty. A footer adds the formatted total and the item's stored date and time. It
     * prints with the default printer and passes the options dialog so that dialog closes after
     * success.
     */
    public void Imprimir_Pedido_Produto (Detalhe_Produtos Modelo_Detalhe_Produto, Dialog dialog)
    {
        CabecalhoPedidoDAO cab_dao=new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido cabecalhoPedido=new Cabecalho_Pedido();
        cabecalhoPedido = cab_dao.DadosCabecalhoPedido_ID_Pedido(Modelo_Detalhe_Produto.getID_Pedido().toString());

        String cabecalhoMsg="--------------------\n    "+cabecalhoPedido.getMesa() + "    \n" + "\n      PRODUTOS DIVERSOS    \n" + "--------------------\nCliente: "+ cabecalhoPedido.getCliente().toUpperCase()+"\n\n";
        String itens="";

        if(!Modelo_Detalhe_Produto.getObservacao().equals(""))
        {
            itens=itens + "   " + Modelo_Detalhe_Produto.getQuantidade()+"  X  "+Modelo_Detalhe_Produto.getProduto()+"\n   Obs: "+Modelo_Detalhe_Produto.getObservacao().toLowerCase()+"\n";
        }
        else
        {
            itens=itens + "   " + Modelo_Detalhe_Produto.getQuantidade()+"  X  "+Modelo_Detalhe_Produto.getProduto()+"\n";
        }

        String rodapeMsg="\nTotal:\n   "+FormatoMoeda(Modelo_Detalhe_Produto.getTotal())+"\n--------------------\nData/Hora do Pedido:\n   "+Modelo_Detalhe_Produto.getData() + " / "+Modelo_Detalhe_Produto.getHora();

        String textoImprimir = cabecalhoMsg + itens + rodapeMsg;



        ConfigPrintDAO printDAO=new ConfigPrintDAO(getApplicationContext());
        Thread_Imprimir(textoImprimir, printDAO.DadosImpressora_Padrao().getNomePrint(), false, dialog);
    }

    /**
     * Modal notice with no back or outside dismissal. OK closes it and opens the
     * ConfigurarImpressora activity.
     */
    private void show_MensagemAviso_Sem_Impressora(String TITULO, String MENSAGEM)
    {
        final Dialog dialog=new Dialog(AnotarPedidoProdutos.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);


        LinearLayout layoutOK=(LinearLayout)dialog.findViewById(R.id.layoutMsgAviso_OK);
        TextView campoTitulo=(TextView)dialog.findViewById(R.id.campoMsgAviso_Titulo);
        TextView campoMensagem=(TextView)dialog.findViewById(R.id.campoMsgAviso_Msg);

        campoTitulo.setText(TITULO);
        campoMensagem.setText(MENSAGEM);


        layoutOK.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
                Intent printActivity = new Intent(getApplicationContext(), ConfigurarImpressora.class);
                startActivity(printActivity);
            }
        });

        dialog.show();
    }


    /********************************************************************************************************************************
     BLUETOOTH
     ********************************************************************************************************************************/
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Connection state for one print run, written by the background thread in Thread_Imprimir and
     * read by the reader thread. mmSocket is closed and set back to null at the end of a run.
     */
    BluetoothSocket mmSocket = null;
    BluetoothDevice mmDevice;

    OutputStream mmOutputStream;
    InputStream mmInputStream;
    Thread workerThread;

    /**
     * Bytes from the device collect here until a newline arrives. readBufferPosition is the next
     * free index and goes back to 0 after each line.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Volatile because the print thread sets it while the reader loop on workerThread reads it.
     */
    volatile boolean stopWorker;
    /**
     * Any failed step clears this flag. Later steps run only while it is still true, and at the
     * end it chooses between the success and error dialogs. It is reset to true at the start of
     * each print.
     */
    boolean ValidarImpressao = true;

    /**
     * Non-cancelable progress dialog kept for the whole run and dismissed by the print thread once
     * the outcome is known.
     */
    private ProgressDialog load;

    /**
     * Prints TextoImprimir to the bonded device named NomeImpressora. It shows a status dialog and
     * a progress dialog, then does the work on a new thread that reports each step to the status
     * TextViews through handler.post. On success it closes the status dialog, dialogOpcoes when
     * given, and the activity when FinalizarActivity is true. On failure it shows an error dialog
     * for two seconds and leaves the status dialog open.
     */
    private void Thread_Imprimir(final String TextoImprimir, final String NomeImpressora, final boolean FinalizarActivity, final Dialog dialogOpcoes)
    {
        //Cada impressão começa validada
        ValidarImpressao = true;


        final Dialog dialog=new Dialog(AnotarPedidoProdutos.this);
        final Dialog dialog_Impressao_OK=new Dialog(AnotarPedidoProdutos.this);
        final Dialog dialog_Impressao_Erro=new Dialog(AnotarPedidoProdutos.this);



        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_imprimir);
        dialog.setCancelable(false);


        LinearLayout layoutFechar=(LinearLayout)dialog.findViewById(R.id.layoutPrint_Fechar);

        final TextView campoPrint_BTOn=(TextView)dialog.findViewById(R.id.campoPrint_BTOn);
        final TextView campoPrint_NomePrint=(TextView)dialog.findViewById(R.id.campoPrint_NomePrint);
        final TextView campoPrint_PrintLocalizada=(TextView)dialog.findViewById(R.id.campoPrint_PrintLocalizada);
        final TextView campoPrint_StatusConexao=(TextView)dialog.findViewById(R.id.campoPrint_StatusConexao);
        final TextView campoPrint_StatusPrint=(TextView)dialog.findViewById(R.id.campoPrint_StatusPrint);

        layoutFechar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });


        dialog.show();

        load=ProgressDialog.show(AnotarPedidoProdutos.this,"Aguarde...", "Aguarde a impressão",false,true);
        load.setIcon(R.mipmap.ic_launcher);


        load.setCancelable(false);
        load.show();


        // Created on the thread that calls Thread_Imprimir, which is the UI thread for each click
        // handler in this screen. Runnables posted from the print thread therefore touch the views
        // on the UI thread.
        final Handler handler = new Handler();
        Runnable myRunnable;

        myRunnable = new Runnable()
        {
            @Override
            public void run()
            {


                //TESTAR BLUETOOTH E NOME DO DISPOSITIVO----------------------
                try
                {
                    // The whole detection step is one try block. Any exception from the adapter or
                    // device calls is caught below, clears ValidarImpressao and skips the rest of
                    // this block.
                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                    if(mBluetoothAdapter == null)
                    {
                        ValidarImpressao=false;

                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                //Bluetooth on?
                                ValidarImpressao = false;
                                campoPrint_BTOn.setText("Nenhum adaptador bluetooth disponível");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#990000"));
                            }
                        });

                    }

                    if(!mBluetoothAdapter.isEnabled())
                    {
                        Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // Asks the user to turn Bluetooth on. This run is still marked failed, so
                        // printing has to be started again afterwards.
                        startActivityForResult(enableBluetooth, 0);

                        ValidarImpressao=false;


                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                //Bluetooth on?
                                campoPrint_BTOn.setText("Não - É necessário ligar o bluethoot e tentar novamente!");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#990000"));
                            }
                        });

                    }
                    else
                    {
                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                //Bluetooth on
                                campoPrint_BTOn.setText("Sim");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#669900"));
                            }
                        });
                    }

                    // Only already-bonded devices are searched; no discovery is started.
                    Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();


                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            //Nome da Impressora
                            campoPrint_NomePrint.setText(NomeImpressora);
                            campoPrint_NomePrint.setTextColor(Color.parseColor("#669900"));
                        }
                    });

                    // No bonded devices fails with a message asking for pairing. Bonded devices
                    // without a name match fail with a message about the name instead.
                    if(pairedDevices.size()>0)
                    {
                        boolean impressoraEncontrada = false;

                        for (BluetoothDevice device:pairedDevices)
                        {
                            // The match is on the exact, case-sensitive device name. The first
                            // match wins and is kept in mmDevice for the connection step.
                            if (device.getName().equals(NomeImpressora))
                            {
                                mmDevice = device;
                                impressoraEncontrada = true;

                                handler.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        //Impressora localizada
                                        campoPrint_PrintLocalizada.setText("Dispositivo encontrado!\nNome: "+mmDevice.getName()+"\nEndereço: "+mmDevice.getAddress().toString());
                                        campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#669900"));

                                    }
                                });

                                break;
                            }
                        }

                        //Nenhum dispositivo pareado tem o nome da impressora
                        if(!impressoraEncontrada)
                        {
                            ValidarImpressao=false;

                            handler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    //Impressora não localizada
                                    campoPrint_PrintLocalizada.setText("Dispositivo não encontrado!\nVerifique se o nome informado está correto!\n");
                                    campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));

                                }
                            });
                        }
                    }
                    else
                    {

                        ValidarImpressao=false;

                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                //Nenhum dispositivo pareado
                                campoPrint_PrintLocalizada.setText("Sem dispositivo conectado!\nNão foi possível encontrar a impressora: "+NomeImpressora+"\nVocê precisa parear a impressora com o dispositivo móvel primeiro!");
                                campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));

                            }
                        });
                    }

                }
                catch (Exception e)
                {
                    //Cindição bluetooth nok
                    ValidarImpressao = false;
                    e.printStackTrace();
                }
                //-------------------------------------------------------------------------

                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Clears the connection status so the connection steps below can append
                        // their lines to an empty field.
                        campoPrint_StatusConexao.setText("");
                    }
                });


                //CONECTAR NO BLUETOOTH-------------------------------------------------
                try
                {
                    // Fixed service UUID used to create the first RFCOMM socket below.
                    UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

                    try
                    {
                        mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);

                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                //Status Conexao
                                campoPrint_StatusConexao.setText("Criado o Socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#669900"));

                            }
                        });

                    }
                    catch (Exception e)
                    {
                        ValidarImpressao=false;

                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                //Status Conexao
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"Erro ao criar o socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                            }
                        });

                    }

                    //TENTATIVA 1 ---------------------------------------------------------------------------------
                    try
                    {
                        // First attempt, with the UUID-based socket. On IOException the socket is
                        // closed and replaced by one from createRfcommSocket(int) on channel 1,
                        // which is then connected as a second attempt.
                        mmSocket.connect();

                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                //Status Conexao
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nConectado na 1ª tentativa!");
                            }
                        });
                    }
                    catch (IOException eConnectException)
                    {
                        //TENTATIVA 2 ---------------------------------------------------------------------------------
                        try
                        {
                            try
                            {
                                // A failure while closing is only logged, so the second attempt
                                // still runs.
                                mmSocket.close();
                            }
                            catch (IOException eFechar)
                            {
                                eFechar.printStackTrace();
                            }
                            // createRfcommSocket(int) is reached by reflection through getMethod
                            // and invoke. A missing method, an access error or a failure inside it
                            // each lands in its own catch below.
                            mmSocket = (BluetoothSocket) mmDevice.getClass().getMethod("createRfcommSocket", new Class[] {int.class}).invoke(mmDevice, 1);
                            mmSocket.connect();

                            handler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    //Status Conexao
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nConecatado na 2ª tentativa!");
                                }
                            });

                        }
                        catch (IllegalAccessException e1)
                        {
                            // Each failure of the second attempt clears ValidarImpressao and
                            // appends its own tagged message, E1 to E4 by exception type, in the
                            // error colour.
                            ValidarImpressao=false;

                            handler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    //Status Conexao
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nErro na 2ª tentativa (E1):\n"+e1.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                        catch (InvocationTargetException e2)
                        {
                            ValidarImpressao=false;

                            handler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    //Status Conexao
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nErro na 2ª tentativa (E2):\nSem impressora conectada!\n"+e2.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                        catch (NoSuchMethodException e3)
                        {
                            ValidarImpressao=false;

                            handler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    //Status Conexao
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nErro na 2ª tentativa (E3):\n"+e3.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                        catch (IOException el)
                        {
                            ValidarImpressao=false;

                            handler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    //Status Conexao
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nErro na 2ª tentativa (E4):\nVocê pode estar muito longe da impressora ou estar desligada!\n"+el.toString());
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }
                            });
                        }
                    }

                    //---------------------------------------------------------------------------------------------

                    if(ValidarImpressao)
                    {
                        // The streams are opened only when socket creation and one of the two
                        // connection attempts succeeded.
                        mmOutputStream = mmSocket.getOutputStream();
                        mmInputStream = mmSocket.getInputStream();

                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                //Status Conexao
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nOutputStream e InputStream criado com sucesso!");
                            }
                        });


                        //Prepara a Thread para receber dados
                        beginListenForData(handler, campoPrint_StatusPrint);

                        // The reader thread is already running before the text is written below,
                        // so bytes the device sends back are collected from then on.
                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "\n\nConexão aberta!");
                            }
                        });
                    }



                }
                catch (Exception e2)
                {
                    ValidarImpressao = false;

                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            //Status Conexao
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText()+"\nErro na conexão: "+e2.toString());
                        }
                    });

                }
                //-------------------------------------------------------------------------

                //Envia os dados para impressora
                if(ValidarImpressao)
                {
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Clears the print status before the result of the write is appended.
                            campoPrint_StatusPrint.setText("");
                        }
                    });


                    try
                    {

                        // Three line breaks are added after the text, so blank lines follow the
                        // printed content.
                        String textoImpressao = TextoImprimir + "\n\n\n";
                        // Encoded with the ISO-8859-9 charset at one byte per character.
                        // Characters it cannot map become the charset's replacement byte.
                        byte[] BytesEnviar = textoImpressao.getBytes("ISO-8859-9");


                        mmOutputStream.write(BytesEnviar);

                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                //Status Impressão
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Texto enviado para a impressora!");
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#669900"));

                            }
                        });

                    }
                    catch (Exception e3)
                    {
                        ValidarImpressao = false;
                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                //Status Impressão
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Erro ao imprimir:\n" + e3.toString());
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#990000"));

                            }
                        });
                    }

                }
                //-------------------------


                //Finaliza conexão e recursos utilizados
                try
                {
                    // The order matters. stopWorker is set before join so the reader loop ends and
                    // join can return, and the reader has stopped before its input stream is
                    // closed below.
                    stopWorker = true;
                    if (workerThread != null) workerThread.join();

                    // The socket is closed and cleared whenever one was created, connected or not.
                    if(mmSocket!=null)
                    {
                        mmSocket.close();
                        mmSocket=null;
                    }
                    mmOutputStream.close();
                    mmInputStream.close();

                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            //Status Conexao
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "\nConexão cancelada");
                        }
                    });

                }
                catch (Exception e4)
                {

                    // A failure while closing also counts as a failed print, even if the text was
                    // already written.
                    ValidarImpressao = false;
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            //Status Conexao
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "Erro ao encerrar a conexão: " + e4.toString());
                        }
                    });
                }
                //-----------------



                if(ValidarImpressao)
                {
                    //Cancela o progress Dialog
                    load.dismiss();
                    //-------------------------

                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            dialog_Impressao_OK.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog_Impressao_OK.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_Impressao_OK.setContentView(R.layout.custom_impressao_ok);
                            dialog_Impressao_OK.setCancelable(true);

                            dialog_Impressao_OK.show();
                        }
                    });


                    try
                    {
                        // The success dialog stays visible for half a second before it and the
                        // other dialogs are dismissed on the UI thread.
                        Thread.sleep(500);
                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                dialog.dismiss();
                                dialog_Impressao_OK.dismiss();

                                if(dialogOpcoes!=null)
                                {
                                    dialogOpcoes.dismiss();
                                }
                                else
                                {
                                    //Nada
                                }

                                // Only callers passing true close the screen after a successful
                                // print. Every call in this screen passes false.
                                if(FinalizarActivity==true)
                                {
                                    finish();
                                }
                                else
                                {
                                    //Nada
                                }

                            }
                        });
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
                else
                {
                    //Avisando que deu errado a impressão e fechando o dialog depois de um tempo


                    //Cancela o progress Dialog
                    load.dismiss();
                    //-------------------------

                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            dialog_Impressao_Erro.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog_Impressao_Erro.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_Impressao_Erro.setContentView(R.layout.custom_impressao_erro);
                            dialog_Impressao_Erro.setCancelable(true);

                            dialog_Impressao_Erro.show();
                        }
                    });


                    try
                    {
                        // The error dialog is shown for two seconds. The status dialog is not
                        // dismissed, so the failed step stays readable until the user presses
                        // Fechar.
                        Thread.sleep(2000);
                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                dialog_Impressao_Erro.dismiss();

                            }
                        });
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }



                }
            }
        };

        // The print work runs off the UI thread, and Thread_Imprimir returns right after starting
        // it.
        Thread mythread = new Thread(myRunnable);
        mythread.start();


    }


    /**
     * Starts a reader thread on mmInputStream and keeps it in workerThread. Bytes collect in
     * readBuffer until a '\n' arrives; then the buffer is reset and a line is added to the print
     * status. The loop ends on interruption, when stopWorker is set, or after the first exception.
     */
    public void beginListenForData(final Handler handler, final TextView CampoStatusImpressao)
    {
        try
        {
            // State is reset for each run, so the flag and any partial line from a previous print
            // do not carry over.
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];

            workerThread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {

                    while(!Thread.currentThread().isInterrupted() && !stopWorker)
                    {

                        try
                        {
                            // The loop polls available() with no pause until stopped. read is
                            // called only when bytes are waiting, so it returns without waiting
                            // for more data.
                            int bytesAvailable = mmInputStream.available();

                            if(bytesAvailable > 0)
                            {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);

                                for(int i=0; i<bytesAvailable; i++)
                                {
                                    byte b = packetBytes[i];

                                    // A newline ends a line: the collected bytes are copied out
                                    // and the position reset. The status then gets a fixed message
                                    // rather than the received text.
                                    if(b == '\n')
                                    {
                                        byte[] encodedBytes = new byte[readBufferPosition];

                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);

                                        new String(encodedBytes, "US-ASCII");

                                        readBufferPosition = 0;

                                        handler.post(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString() + "\nEnviado dados para impressora!");
                                            }
                                        });

                                    }
                                    else
                                    {

                                        // Any other byte is appended. readBuffer holds 1024 bytes,
                                        // which bounds one line.
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }

                        }
                        catch (Exception ex)
                        {
                            // A read error marks the print failed and ends the loop after its
                            // message is posted.
                            ValidarImpressao = false;
                            stopWorker = true;
                            handler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    //Status Impressão
                                    CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString() + "\nErro na função: beginListenForData\n" + ex.toString());
                                }
                            });
                        }

                    }
                }
            });
            workerThread.start();

        }
        catch (Exception e)
        {
            // Covers a failure while creating or starting the reader thread. The print is marked
            // failed the same way.
            ValidarImpressao = false;
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    //Status Impressão
                    CampoStatusImpressao.setText(CampoStatusImpressao.getText().toString() + "\nErro geral na função: beginListenForData\n" + e.toString());
                }
            });
        }


    }



    //Atualizar o status do produto
    public void Alterar_Status_Pedido_PRODUTO(Detalhe_Produtos Modelo_Detalhe_Produto, String StatusNovo, Dialog dialog)
    {
        // ATUALIZAR is reassigned to the passed model, so the new status is set on the caller's
        // object itself. That object is then written with EditarDetalhe_Produtos, the options
        // dialog closes and the list is rebuilt.
        DetalheProdutosDAO DetDAO = new DetalheProdutosDAO(getApplicationContext());
        Detalhe_Produtos ATUALIZAR = new Detalhe_Produtos();

        ATUALIZAR=Modelo_Detalhe_Produto;
        ATUALIZAR.setStatus(StatusNovo);

        DetDAO.EditarDetalhe_Produtos(ATUALIZAR);

        //Fechar o Dialog
        dialog.dismiss();
        //---------------

        MontarListView_Detalhes_Produtos(GLOBAL_ID_CABECALHO_PEDIDO);

    }

    /**
     * Shares one item as text in the same layout as Imprimir_Pedido_Produto, with the table in the
     * subject, through a chooser.
     */
    public void Compartilhar_Pedido_Produto(Detalhe_Produtos MODELO_DET)
    {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The flag has the activity that receives the share cleared from this task when the task
        // is reset.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);


        //-----------------------


        //Pegar dos dados para montar o pedido
        CabecalhoPedidoDAO cab_dao=new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido cabecalhoPedido=new Cabecalho_Pedido();
        cabecalhoPedido = cab_dao.DadosCabecalhoPedido_ID_Pedido(MODELO_DET.getID_Pedido().toString());


        String cabecalhoMsg="--------------------\n    "+cabecalhoPedido.getMesa() + "    \n" + "\n      PRODUTOS DIVERSOS    \n" + "--------------------\nCliente: "+ cabecalhoPedido.getCliente().toUpperCase()+"\n\n";
        String itens="";

        if(!MODELO_DET.getObservacao().equals(""))
        {
            itens=itens + "   " + MODELO_DET.getQuantidade()+"  X  "+MODELO_DET.getProduto()+"\n   Obs: "+MODELO_DET.getObservacao().toLowerCase()+"\n";
        }
        else
        {
            itens=itens + "   " + MODELO_DET.getQuantidade()+"  X  "+MODELO_DET.getProduto()+"\n";
        }

        String rodapeMsg="\nTotal:\n   "+FormatoMoeda(MODELO_DET.getTotal())+"\n--------------------\nData/Hora do Pedido:\n   "+MODELO_DET.getData() + " / "+MODELO_DET.getHora();

        String textoImprimir = cabecalhoMsg + itens + rodapeMsg;
        //-------------------------


        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Pedido Mesa: "+cabecalhoPedido.getMesa().toString());
        shareIntent.putExtra(Intent.EXTRA_TEXT, textoImprimir);

        startActivity(Intent.createChooser(shareIntent, "Compartilhar Pedido de Produtos Diversos..."));
    }

    /**
     * Shares any text with the fixed subject "Pedidos". The share button uses it for the
     * whole-order report.
     */
    public void Compartilhar_Texto(String Texto_Geral)
    {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);


        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Pedidos");
        shareIntent.putExtra(Intent.EXTRA_TEXT, Texto_Geral);

        startActivity(Intent.createChooser(shareIntent, "Compartilhar Pedido de Produtos Diversos..."));
    }


    /**
     * One-button notice with no back or outside dismissal. It serves both the refused cancellation
     * and the refused edit, and OK only closes it.
     */
    private void show_MensagemAviso_Nao_PodeCancelar(String TITULO, String MENSAGEM)
    {
        final Dialog dialog=new Dialog(AnotarPedidoProdutos.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);


        LinearLayout layoutOK=(LinearLayout)dialog.findViewById(R.id.layoutMsgAviso_OK);
        TextView campoTitulo=(TextView)dialog.findViewById(R.id.campoMsgAviso_Titulo);
        TextView campoMensagem=(TextView)dialog.findViewById(R.id.campoMsgAviso_Msg);

        campoTitulo.setText(TITULO);
        campoMensagem.setText(MENSAGEM);


        layoutOK.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Yes/no confirmation. No closes only this dialog. Yes deletes the row, then closes this
     * dialog and the options dialog beneath it.
     */
    private  void show_SimNao_Cancelar_Pedido_Produtos(String TITULO, String MENSAGEM, final Detalhe_Produtos Modelo_Detalhe_Produtos, final Dialog dialogInicial)
    {

        final Dialog dialog=new Dialog(AnotarPedidoProdutos.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_sim_nao);
        dialog.setCancelable(false);


        LinearLayout layoutcustomMsgSimNao_Nao=(LinearLayout)dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        LinearLayout layoutcustomMsgSimNao_Sim=(LinearLayout)dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);

        TextView campoTitulo=(TextView)dialog.findViewById(R.id.customMsgSimNao_Titulo);
        TextView campoDescricao=(TextView)dialog.findViewById(R.id.customMsgSimNao_Descricao);

        campoTitulo.setText(TITULO);
        campoDescricao.setText(MENSAGEM);


        layoutcustomMsgSimNao_Nao.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

        layoutcustomMsgSimNao_Sim.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Deletion and the list rebuild finish before either dialog is closed.
                Cancelar_Pedido_Produtos(Modelo_Detalhe_Produtos, dialogInicial);
                dialog.dismiss();
                dialogInicial.dismiss();
            }
        });


        dialog.show();
    }

    public void Cancelar_Pedido_Produtos(Detalhe_Produtos Modelo_Detalhe_Produtos, Dialog dialogInicial)
    {
        //FUNÇÂO PARA CANCELAR O PEDIDO - DELETAR DO BANCODE DADOS

        DetalheProdutosDAO DetDAO = new DetalheProdutosDAO(getApplicationContext());
        // Deletes the row described by the given model, then rebuilds the list from the database.
        DetDAO.DeletarDetalhe_Produto(Modelo_Detalhe_Produtos);

        //Atualizar a lista de itens do pedido
        MontarListView_Detalhes_Produtos(GLOBAL_ID_CABECALHO_PEDIDO);
    }




    /**********************************************************************************************************************************/
    /*********************************************************************************************************************************************
     * MOSTRAR DADOS DO CABEÇALHO DO PEDIDO
     * ******************************************************************************************************************************/
    public void MostrarDados_Cabecalho(String IDPEDIDO)
    {
        // Shows table and client upper-cased. Both must be non-null in the stored header for this
        // to succeed.
        CabecalhoPedidoDAO cab_dao=new CabecalhoPedidoDAO(getApplicationContext());
        Cabecalho_Pedido MODELO_CAB=new Cabecalho_Pedido();

        MODELO_CAB=cab_dao.DadosCabecalhoPedido_ID_Pedido(IDPEDIDO);

        campoAnotarProduto_Mesa.setText(MODELO_CAB.getMesa().toUpperCase());
        campoAnotarProduto_Cliente.setText(MODELO_CAB.getCliente().toUpperCase());

    }

    public String FormatoMoeda(Double VALOR)
    {
        // Uses the currency format of the device's default locale, so the symbol and separators
        // vary by device.
        return NumberFormat.getCurrencyInstance().format(VALOR.doubleValue());
    }
    public String getDataAtual()
    {
        long date = System.currentTimeMillis();
        // Gives the current date as day-month-year, with a four-digit year and dashes, in the
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String dateString = sdf.format(date);

        return dateString;
    }
    public String getHoraAtual()
    {
        // Gives the current time of day as 24-hour hours:minutes:seconds. The Calendar round trip
        // yields the same instant as new Date().
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date data = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(data);
        Date data_atual = cal.getTime();

        String hora_atual = sdf.format(data_atual);

        return hora_atual;
    }

    /**********************************************************************************************************************************************
     * Pegar posição atual da listview
     **********************************************************************************************************************************************/
    public void PegarPosicaoAtualListView()
    {
        // index is the first visible adapter position. top is that row's top edge relative to the
        // list: 0 when no row is shown, and negative when the row is partly scrolled off.
        index = listAnotarProduto_Lista.getFirstVisiblePosition();
        View v = listAnotarProduto_Lista.getChildAt(0);
        top = (v == null) ? 0 : v.getTop();
    }
    public void SetarPosicaoAtualListView()
    {
        // Scrolls so the saved row sits at the saved offset from the top of the list.
        listAnotarProduto_Lista.setSelectionFromTop(index, top);
    }
}
